/*
 * Shows sponsor entries as rows in a RecyclerView, each with the sponsor image loaded from its URL
 * and the sponsor title as text. The adapter keeps the list reference it is given and reads
 * elements by position during binding.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.callback.OnItemClickListener;

import java.util.ArrayList;

public final class SponsorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<EventDetailDataRes.SponsersItem> sponsors;
    private final OnItemClickListener listener;

    public SponsorAdapter(Activity activity, ArrayList<EventDetailDataRes.SponsersItem> sponsors, OnItemClickListener listener) {
        this.activity = activity;
        this.sponsors = sponsors;
        this.listener = listener;
    }

    public static final class SponsorViewHolder extends RecyclerView.ViewHolder {
        public SponsorViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound and the list lookups in
        // onBindViewHolder are never reached.
        return sponsors != null ? sponsors.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position;
        // four sponsors give types 0 to 3.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SponsorViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_recycler_partner_sponsor, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader.ImageLoaderHelper loader = ImageLoader.loader;
        String imageUrl = sponsors.get(position).getSponsor_image_url();
        AppCompatImageView ivPartnerImg = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_partner_img);
        // scale type and flag take their default values
        loader.loadUrlWithScale(activity, imageUrl, ivPartnerImg);
        AppCompatTextView tvSponserNameList = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_sponser_name_list);
        // The title comes from the same list element as the image, looked up a second time by
        // position.
        tvSponserNameList.setText(sponsors.get(position).getSponsor_title());
    }
}
