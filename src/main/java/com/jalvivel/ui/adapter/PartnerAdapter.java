/*
 * Binds a list of sponsor items to a RecyclerView, one row per item showing the sponsor image and
 * title. onCreateViewHolder inflates the partner row layout with the activity as context.
 * onBindViewHolder loads the image URL through ImageLoader with FIT_XY scaling, then sets the
 * title text. The row holder stores no child views, so each bind looks them up from itemView.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.PartnerSponsorResponse;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

public final class PartnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity context;

    private final ArrayList<PartnerSponsorResponse.SponsorDataItem> sponsors;

    private final OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null sponsor list is not treated as empty: counting the rows throws a
        // NullPointerException.
        ArrayList<PartnerSponsorResponse.SponsorDataItem> items = this.sponsors;
        if (items == null) {
            throw new NullPointerException();
        }

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_recycler_partner, parent, false);
        return (RecyclerView.ViewHolder) (new PartnerViewHolder(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader.ImageLoaderHelper imageLoader = ImageLoader.loader;
        Context ctx = (Context) this.context;
        ArrayList<PartnerSponsorResponse.SponsorDataItem> items = this.sponsors;
        String title = null;
        PartnerSponsorResponse.SponsorDataItem item;
        String imageUrl;
        // The image URL is required: a null list, a null item or a null URL ends in a
        // NullPointerException before anything is bound.
        if (items != null && (item = items.get(position)) != null) {
            imageUrl = item.getSponsorImageUrl();
        } else {
            imageUrl = null;
        }

        if (imageUrl == null) {
            throw new NullPointerException();
        }

        View itemView = holder.itemView;
        AppCompatImageView ivPartnerImg = (AppCompatImageView) itemView.findViewById(R.id.iv_partner_img);
        // The fifth parameter keeps its default value.
        imageLoader.loadUrlWithScale(ctx, imageUrl, (ImageView) ivPartnerImg, ImageView.ScaleType.FIT_XY);
        itemView = holder.itemView;
        AppCompatTextView tvSponserNameList = (AppCompatTextView) itemView.findViewById(R.id.tv_sponser_name_list);
        // The title is read separately and may stay null, which leaves the text view blank rather
        // than failing.
        ArrayList<PartnerSponsorResponse.SponsorDataItem> titleItems = this.sponsors;
        if (titleItems != null) {
            PartnerSponsorResponse.SponsorDataItem titleItem = titleItems.get(position);
            if (titleItem != null) {
                title = titleItem.getSponsorTitle();
            }
        }

        tvSponserNameList.setText(title);
    }

    public PartnerAdapter(Activity context, ArrayList<PartnerSponsorResponse.SponsorDataItem> sponsors, OnItemClickListener listener) {
        super();
        this.context = context;
        this.sponsors = sponsors;
        this.listener = listener;
    }

    public static final class PartnerViewHolder extends RecyclerView.ViewHolder {
        public PartnerViewHolder(View view) {
            super(view);
        }
    }
}
