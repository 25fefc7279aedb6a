/*
 * Lists the child events of an event, one row each with a title, a thumbnail and a date line, and
 * reports a tap on a row to the listener given at construction. Each bind reads the child at its
 * position, fills the views, then attaches the click handler. The list must be non-null and hold
 * no null entries, since either case throws NullPointerException.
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
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

public final class ChildEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<EventDetailDataRes.Child> items;
    private final OnItemClickListener listener;

    public ChildEventAdapter(Activity activity, ArrayList<EventDetailDataRes.Child> items, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.listener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_child_event_title);
        EventDetailDataRes.Child child = this.items.get(position);
        // A null child fails here, before any view is touched.
        if (child == null) {
            throw new NullPointerException();
        }
        appCompatTextView.setText(child.getEvent_title());
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.loader;
        Context context = this.activity;
        String event_thumbnail_url = this.items.get(position).getEvent_thumbnail_url();
        AppCompatImageView appCompatImageView = (AppCompatImageView) holder.itemView.findViewById(R.id.iv_child_event);
        // The thumbnail URL is handed to the shared loader without a null check.
        imageLoaderHelper.loadUrlWithScale(context, event_thumbnail_url, (ImageView) appCompatImageView);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_child_date);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String event_timezone = this.items.get(position).getEvent_timezone();
        String event_start_date = this.items.get(position).getEvent_start_date();
        EventDetailDataRes.Child child2 = this.items.get(position);
        if (child2 != null) {
            // The date line comes from formatDateRange, given the child's time zone, start string
            // and end string in that order.
            appCompatTextView2.setText(helpers.formatDateRange(event_timezone, event_start_date, child2.getEvent_end_date()));
            ((RelativeLayout) holder.itemView.findViewById(R.id.ll_child)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RelativeLayout layout = (RelativeLayout) holder.itemView.findViewById(R.id.ll_child);
                    // The listener gets the bind-time position, the row layout, and the child read
                    // from the list at click time. If the list changes without a rebind, the
                    // position and child can refer to a different entry than the one the row
                    // shows.
                    getListener().onItemClick(position, layout, getItems().get(position));
                }
            });
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_recycler_child_event, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here rather than giving zero rows, so the list
        // must be set before RecyclerView asks for the count.
        if (this.items != null) {
            Integer valueOf = Integer.valueOf(this.items.size());
            if (valueOf != null) {
                return valueOf.intValue();
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    public final ArrayList<EventDetailDataRes.Child> getItems() {
        return this.items;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemViewType(int i) {
        // Every position is its own view type, so a row view is only reused at the same index.
        return i;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
