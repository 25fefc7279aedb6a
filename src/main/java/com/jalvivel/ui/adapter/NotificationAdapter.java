/*
 * Shows stored push notifications in a vertical list, one row per entry of the list given to the
 * constructor. Each bind renders the title and body through Html.fromHtml, sets the date, and
 * shows or hides the image depending on its URL. Each row's click handler is replaced on every
 * bind and passes the bound position, the row view and its notification to the listener.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.PushNotificationData;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

/**
 * The stored push notifications: title and body (HTML), date and the image when there is one. A tap
 * hands the row's notification to the listener.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final ArrayList<PushNotificationData> notifications;
    private final OnItemClickListener listener;

    public NotificationAdapter(Activity activity, ArrayList<PushNotificationData> notifications, OnItemClickListener listener) {
        this.activity = activity;
        this.notifications = notifications;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return notifications != null ? notifications.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. Passing false leaves attaching
        // the view to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recycler_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PushNotificationData item = notifications.get(position);
        final View itemView = holder.itemView;
        ((AppCompatTextView) itemView.findViewById(R.id.tv_notification_title)).setText(item.getTitle() != null ? Html.fromHtml(item.getTitle()) : null);
        ((AppCompatTextView) itemView.findViewById(R.id.tv_notification_body)).setText(item.getBody() != null ? Html.fromHtml(item.getBody()) : null);
        ((AppCompatTextView) itemView.findViewById(R.id.tv_notification_date)).setText(item.getDate());
        AppCompatImageView image = (AppCompatImageView) itemView.findViewById(R.id.iv_notification_image);
        // TextUtils.isEmpty treats both null and "" as no image.
        if (TextUtils.isEmpty(item.getNotification_image())) {
            // Rows are recycled, so visibility is set in both branches. Otherwise a row without an
            // image could still show the last loaded one.
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            ImageLoader.loader.loadUrlWithScale(activity, item.getNotification_image(), (ImageView) image);
        }
        // A new click listener is set on each bind, so a recycled row reports its current
        // notification, not an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound.
                listener.onItemClick(position, itemView, item);
            }
        });
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public NotificationViewHolder(View view) {
            super(view);
        }
    }
}
