/*
 * Shows gallery items as photo tiles in a RecyclerView, loading each item's photo URL into a
 * stretched image view and reporting taps to the supplied listener. The constructor keeps the
 * given list and listener references. Items are read by position both when a row is bound and
 * again inside each tap handler.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.callback.OnItemClickListener;

import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<EventDetailDataRes.GalleryItem> mList;
    private final OnItemClickListener listener;

    public GalleryAdapter(Activity activity, ArrayList<EventDetailDataRes.GalleryItem> mList, OnItemClickListener listener) {
        this.activity = activity;
        this.mList = mList;
        this.listener = listener;
    }

    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public GalleryViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position; with three items the types are 0, 1 and 2.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_recycler_photo_gallery, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ImageLoader.ImageLoaderHelper loader = ImageLoader.loader;
        String eventPhotoUrl = mList.get(position).getEvent_photo_url();
        AppCompatImageView ivPhotoGallery = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_photo_gallery);
        // only the flag takes its default value
        loader.loadUrlWithScale(activity, eventPhotoUrl, ivPhotoGallery, ImageView.ScaleType.FIT_XY);
        ((AppCompatImageView) holder.itemView.findViewById(R.id.iv_photo_gallery))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler fetches the list and listener through the getters when the tap
                // happens, but uses the position captured when the row was bound.
                OnItemClickListener itemClickListener = getListener();
                ArrayList<EventDetailDataRes.GalleryItem> list = getMList();
                EventDetailDataRes.GalleryItem item = list != null ? list.get(position) : null;
                // A null list, or a null element at that position, ends in a NullPointerException
                // instead of a listener call.
                if (item == null) {
                    throw new NullPointerException();
                }
                // The listener receives the tapped position, the whole row view rather than just
                // the image, and the gallery item itself.
                itemClickListener.onItemClick(position, holder.itemView, item);
            }
        });
    }

    public final ArrayList<EventDetailDataRes.GalleryItem> getMList() {
        return mList;
    }

    public final OnItemClickListener getListener() {
        return listener;
    }
}
