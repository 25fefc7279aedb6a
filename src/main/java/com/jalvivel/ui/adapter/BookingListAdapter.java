/*
 * Renders a list of bookings, one row per item, showing the booking ID, creation date, status and
 * an action label whose click opens a deep link. Each row also holds a nested vertical list of
 * that booking's events, drawn by EventDetailsAdapter. The activity passed in is used to inflate
 * rows and to build the nested layout manager, and it is handed on to the deep-link helper and to
 * each child adapter. The list is kept by reference, so the caller changes it and then notifies
 * the adapter to redraw.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.helper.AppUtils;

import java.util.ArrayList;

public final class BookingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<BookingListResponse.BookingDataItem> bookingItems;

    @Override
    public int getItemCount() {
        return this.bookingItems.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position and never rebinds one row's views for another.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.layout_my_bookings, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_booking_id);
        appCompatTextView.setText(bookingItems.get(position).getDisplay_booking_id());
        // The raw created date is converted by AppUtils.Helpers.formatDateTime, with an empty
        // string as its second argument, before it is shown.
        String dDMMYYYtoNormalDate = AppUtils.Helpers.formatDateTime(bookingItems.get(position).getBookingCreatedDate(), "");
        View view2 = holder.itemView;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view2.findViewById(R.id.tv_booking_date);
        appCompatTextView2.setText(dDMMYYYtoNormalDate);
        View view3 = holder.itemView;
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) view3.findViewById(R.id.tv_booking_status);
        appCompatTextView3.setText(bookingItems.get(position).getBookingStatus());
        View view4 = holder.itemView;
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) view4.findViewById(R.id.tv_add_manage_text);
        appCompatTextView4.setText(bookingItems.get(position).getButton_text());
        // The click reads the item at the position captured in this bind, so after the list
        // changes the adapter must be notified for rows to rebind and stay in step with their
        // items.
        View view5 = holder.itemView;
        ((AppCompatTextView) view5.findViewById(R.id.tv_add_manage_text)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppUtils.Helpers.openDeepLink(BookingListAdapter.this.getActivity(), bookingItems.get(position).getButton_action_url(), "My Bookings");
            }
        });
        // The nested list is set up again on every bind. It gets a fixed size, a fresh vertical
        // LinearLayoutManager, a view cache of 20 and a high-quality drawing cache, and then a new
        // EventDetailsAdapter replaces whatever the holder showed before.
        View view6 = holder.itemView;
        ((RecyclerView) view6.findViewById(R.id.rv_booking)).setHasFixedSize(true);
        View view7 = holder.itemView;
        RecyclerView recyclerView = (RecyclerView) view7.findViewById(R.id.rv_booking);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        View view8 = holder.itemView;
        ((RecyclerView) view8.findViewById(R.id.rv_booking)).setItemViewCacheSize(20);
        View view9 = holder.itemView;
        RecyclerView recyclerView2 = (RecyclerView) view9.findViewById(R.id.rv_booking);
        recyclerView2.setDrawingCacheEnabled(true);
        View view10 = holder.itemView;
        RecyclerView recyclerView3 = (RecyclerView) view10.findViewById(R.id.rv_booking);
        recyclerView3.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        View view11 = holder.itemView;
        RecyclerView recyclerView4 = (RecyclerView) view11.findViewById(R.id.rv_booking);
        Activity activity = this.activity;
        // A booking whose event list is null throws NullPointerException here, after the other
        // fields of the row have already been filled in.
        ArrayList<BookingListResponse.EventDetalsItem> eventDetals = bookingItems.get(position).getEventDetals();
        if (eventDetals != null) {
            recyclerView4.setAdapter(new EventDetailsAdapter(activity, eventDetals));
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Both arguments are stored as given; the list must be non-null because getItemCount calls
     * size on it.
     */
    public BookingListAdapter(Activity activity2, ArrayList<BookingListResponse.BookingDataItem> arrayList) {
        this.activity = activity2;
        this.bookingItems = arrayList;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ArrayList<BookingListResponse.BookingDataItem> getBookingItems() {
        return this.bookingItems;
    }

    /**
     * Holds only the item view; onBindViewHolder looks each child view up by ID on every bind
     * instead of caching them here.
     */
    public static final class BookingViewHolder extends RecyclerView.ViewHolder {
        public BookingViewHolder(View view) {
            super(view);
        }
    }
}
