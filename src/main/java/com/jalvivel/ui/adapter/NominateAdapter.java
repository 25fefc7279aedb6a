/*
 * Lists an event's nomination options, one item_recycler_nominate_option card per NominateItem,
 * showing the section title and the section image stretched with FIT_XY. Tapping the card or its
 * image sends the item, together with the tv_know_more_nominate view, to the shared
 * OnItemClickListener. The list is kept by reference and may be null, but getItemCount,
 * onBindViewHolder and both click handlers throw NullPointerException on a null list or item
 * instead of treating it as empty. The caller therefore has to supply a list before the
 * RecyclerView asks for rows.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

public final class NominateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null from the constructor; each null check below ends in a NullPointerException
     * rather than skipping the row.
     */
    private final ArrayList<EventDetailDataRes.NominateItem> nominateItems;
    private final OnItemClickListener listener;
    private final Activity activity;

    public NominateAdapter(Activity context, ArrayList<EventDetailDataRes.NominateItem> nominateItems, OnItemClickListener listener) {
        this.activity = context;
        this.nominateItems = nominateItems;
        this.listener = listener;
    }

    public final ArrayList<EventDetailDataRes.NominateItem> getNominateItems() {
        return this.nominateItems;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row itself; every position uses
        // the same layout.
        return new NominateViewHolder(LayoutInflater.from((Context) this.activity).inflate(R.layout.item_recycler_nominate_option, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are only ever reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // The size is boxed so that a null list leads to the throw at the end: three items return
        // 3, while a null list throws before RecyclerView receives any count.
        Integer num;
        ArrayList<EventDetailDataRes.NominateItem> arrayList = this.nominateItems;
        if (arrayList != null) {
            num = Integer.valueOf(arrayList.size());
        } else {
            num = null;
        }
        Integer valueOf = num;
        if (valueOf != null) {
            return valueOf.intValue();
        }
        throw new NullPointerException();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AppCompatTextView appCompatTextView = holder.itemView.findViewById(R.id.tv_nominate_heading);
        ArrayList<EventDetailDataRes.NominateItem> arrayList = this.nominateItems;
        EventDetailDataRes.NominateItem nominateItem = null;
        // A null list or a null entry at this position skips all binding and reaches the throw at
        // the end of the method.
        EventDetailDataRes.NominateItem nominateItem2 = arrayList != null ? arrayList.get(position) : null;
        if (nominateItem2 != null) {
            appCompatTextView.setText(nominateItem2.getSection_title());
            ImageLoader.ImageLoaderHelper imageLoader = ImageLoader.loader;
            Context context = (Context) this.activity;
            ArrayList<EventDetailDataRes.NominateItem> arrayList2 = this.nominateItems;
            if (arrayList2 != null) {
                nominateItem = arrayList2.get(position);
            }
            if (nominateItem != null) {
                String section_image = nominateItem.getSection_image();
                AppCompatImageView appCompatImageView = holder.itemView.findViewById(R.id.iv_img);
                // the last option keeps its default value
                imageLoader.loadUrlWithScale(context, section_image, appCompatImageView, ImageView.ScaleType.FIT_XY);
                ((RelativeLayout) holder.itemView.findViewById(R.id.ll_nominate_card)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Both handlers report tv_know_more_nominate as the clicked view, not the
                        // card or image actually tapped, and re-read the item from the list at the
                        // position captured at bind time.
                        OnItemClickListener listener = NominateAdapter.this.getListener();
                        int i = position;
                        AppCompatTextView appCompatTextView = holder.itemView.findViewById(R.id.tv_know_more_nominate);
                        View view2 = (View) appCompatTextView;
                        ArrayList<EventDetailDataRes.NominateItem> nominateItems = NominateAdapter.this.getNominateItems();
                        EventDetailDataRes.NominateItem nominateItem = nominateItems != null ? (EventDetailDataRes.NominateItem) nominateItems.get(position) : null;
                        if (nominateItem != null) {
                            listener.onItemClick(i, view2, nominateItem);
                        } else {
                            // A null list or null entry at tap time throws from inside the click
                            // handler instead of ignoring the tap.
                            throw new NullPointerException();
                        }
                    }
                });
                ((AppCompatImageView) holder.itemView.findViewById(R.id.iv_img)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Sends the same position, view and item as the card handler, so the
                        // listener cannot distinguish an image tap from a card tap.
                        OnItemClickListener listener = NominateAdapter.this.getListener();
                        int i = position;
                        AppCompatTextView appCompatTextView = holder.itemView.findViewById(R.id.tv_know_more_nominate);
                        View view2 = (View) appCompatTextView;
                        ArrayList<EventDetailDataRes.NominateItem> nominateItems = NominateAdapter.this.getNominateItems();
                        EventDetailDataRes.NominateItem nominateItem = nominateItems != null ? (EventDetailDataRes.NominateItem) nominateItems.get(position) : null;
                        if (nominateItem != null) {
                            listener.onItemClick(i, view2, nominateItem);
                        } else {
                            throw new NullPointerException();
                        }
                    }
                });
                // This return is the only way out of the method without an exception; the two
                // throws below cover a null result from either read of the item.
                return;
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    /**
     * Holds no view references; binding finds each view through itemView.
     */
    public static final class NominateViewHolder extends RecyclerView.ViewHolder {
        public NominateViewHolder(View view) {
            super(view);
        }
    }
}
