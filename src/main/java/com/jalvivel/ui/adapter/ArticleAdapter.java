/*
 * Shows one card per home-data item in a RecyclerView. Each card has the item's first image, two
 * text lines, and a click that opens the item's action URL as a deep link. The activity is used to
 * inflate cards, load images, convert dp to pixels and open links. The list passed in is held by
 * reference, so later changes to it show only after the owner notifies the adapter.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.HomeDataResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

public final class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<HomeDataResponse.Data> items;

    public ArticleAdapter(Activity activity, ArrayList<HomeDataResponse.Data> data) {
        this.activity = activity;
        this.items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.fragment_dashboard_article, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The image is loaded only when the item has a non-empty image list, and only from its
        // first URL. A null first entry throws NullPointerException. With no images, the image
        // view is not touched.
        if (this.items.get(i).getImage() != null) {
            ArrayList<String> image = this.items.get(i).getImage();
            if (image == null) {
                throw new NullPointerException();
            } else if (image.size() > 0) {
                ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.loader;
                Context context = this.activity;
                ArrayList<String> image2 = this.items.get(i).getImage();
                String str = image2 != null ? image2.get(0) : null;
                if (str != null) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) holder.itemView.findViewById(R.id.img_dashboard_article);
                    imageLoaderHelper.loadUrlWithScale(context, str, (ImageView) appCompatImageView);
                } else {
                    throw new NullPointerException();
                }
            }
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_article_des);
        appCompatTextView.setText(this.items.get(i).getHeader_text());
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_article_title);
        appCompatTextView2.setText(this.items.get(i).getSub_text());
        ((CardView) holder.itemView.findViewById(R.id.card_article_event)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the card is bound, but the item is read from the
                // list at click time, so the link comes from whatever item sits at that index
                // then.
                AppUtils.Helpers.openDeepLink(getActivity(), getItems().get(i).getAction_url(), "Home");
            }
        });
        // Only the first card gets a left inset.
        if (i == 0) {
            // Ten dp are converted to pixels for the current display. The padding is set on every
            // bind, so a card's inset depends only on its position.
            holder.itemView.setPadding(AppUtils.Helpers.dpToPx(this.activity, 10), 0, 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is reported as its own view type, so RecyclerView reuses a card only for
        // the same index and creates a new one for every other index.
        return i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ArrayList<HomeDataResponse.Data> getItems() {
        return this.items;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
