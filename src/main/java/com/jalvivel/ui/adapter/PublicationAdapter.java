/*
 * Shows home-screen publication cards in a RecyclerView. Each row gets its entry's header text and
 * the first of its images, and tapping the card opens the entry's action URL as a deep link tagged
 * "Home". The first card gets 10 dp of left padding, and every other card gets none.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.HomeDataResponse;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.helper.AppUtils;

import java.util.ArrayList;

public final class PublicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * Held by reference and read again on every bind and tap, so the caller's later changes are
     * picked up.
     */
    private final ArrayList<HomeDataResponse.Data> data;

    public static final class PublicationViewHolder extends RecyclerView.ViewHolder {
        public PublicationViewHolder(View view) {
            super(view);
        }
    }

    public PublicationAdapter(Activity activity, ArrayList<HomeDataResponse.Data> data) {
        this.activity = activity;
        this.data = data;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ArrayList<HomeDataResponse.Data> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return this.data.size();
    }

    // Each position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_dashboard_publication, parent, false);
        return new PublicationViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_publication_title);
        appCompatTextView.setText(this.data.get(position).getHeader_text());
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.loader;
        Context context = getActivity();
        ArrayList<String> image = this.data.get(position).getImage();
        // Only the first image URL is used. A null image list or a null first entry throws
        // NullPointerException, and an empty list throws IndexOutOfBoundsException from get(0).
        String str = image != null ? image.get(0) : null;
        if (str == null) {
            throw new NullPointerException();
        }
        View view2 = holder.itemView;
        imageLoaderHelper.loadUrlWithScale(context, str, (AppCompatImageView) view2.findViewById(R.id.img_dashboard_publication));
        View view3 = holder.itemView;
        ((CardView) view3.findViewById(R.id.card_publication))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        // Uses the position captured at bind time and reads that entry's action
                        // URL only when the card is tapped.
                        AppUtils.Helpers.openDeepLink(PublicationAdapter.this.getActivity(),
                                PublicationAdapter.this.getData().get(position).getAction_url(), "Home");
                    }
                });
        if (position == 0) {
            // dpToPx turns 10 dp into pixels for the activity's display. The else branch resets
            // padding to zero so a holder bound again at another position does not keep the first
            // card's inset.
            holder.itemView.setPadding(AppUtils.Helpers.dpToPx(getActivity(), 10), 0, 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
    }
}
