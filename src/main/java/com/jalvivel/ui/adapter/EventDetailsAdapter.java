/*
 * Lists the events of a single booking, one row per event, showing the pass count with a singular
 * or plural label, the title, a formatted date range, the address and the venue. A divider follows
 * every row except the last. BookingListAdapter creates one of these for each booking row and
 * passes in the activity used here for inflation and for reading string resources.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.helper.AppUtils;

import java.util.ArrayList;

public final class EventDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<BookingListResponse.EventDetalsItem> eventDetails;

    @Override
    public int getItemCount() {
        return this.eventDetails.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is reused only for the same row.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_my_bookings, viewGroup, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The divider is hidden at the last row, and shown elsewhere. With four
        // items it is hidden at 3. With one item, position 0 is the last row, so it is
        // hidden.
        if (i == this.eventDetails.size() - 1) {
            View view2 = holder.itemView;
            View findViewById = view2.findViewById(R.id.v_my_bookings);
            findViewById.setVisibility(View.GONE);
        } else {
            View view3 = holder.itemView;
            View findViewById2 = view3.findViewById(R.id.v_my_bookings);
            findViewById2.setVisibility(View.VISIBLE);
        }
        View view4 = holder.itemView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view4.findViewById(R.id.tv_ticket_count);
        // The count is shown as the raw string from the item, and the label next to it is chosen
        // below.
        appCompatTextView.setText(this.eventDetails.get(i).getPassCount());
        // The label reads "pass" only when the count equals exactly "1". A null, empty, "2" or
        // "01" count all fall through to "passes", since TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(this.eventDetails.get(i).getPassCount()) || !this.eventDetails.get(i).getPassCount().equals("1")) {
            View view5 = holder.itemView;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view5.findViewById(R.id.text_ticket_count);
            appCompatTextView2.setText(this.activity.getResources().getString(R.string.passes));
        } else {
            View view6 = holder.itemView;
            AppCompatTextView appCompatTextView3 = (AppCompatTextView) view6.findViewById(R.id.text_ticket_count);
            appCompatTextView3.setText(this.activity.getResources().getString(R.string.pass));
        }
        View view7 = holder.itemView;
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) view7.findViewById(R.id.tv_event_title);
        appCompatTextView4.setText(this.eventDetails.get(i).getEventTitle());
        View view8 = holder.itemView;
        AppCompatTextView appCompatTextView5 = (AppCompatTextView) view8.findViewById(R.id.tv_event_start_date);
        // The event's timezone, start date and end date go together to formatDateRange, which
        // builds the single string shown in the start-date view.
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String event_timezone = this.eventDetails.get(i).getEvent_timezone();
        String eventStartDate = this.eventDetails.get(i).getEventStartDate();
        ArrayList<BookingListResponse.EventDetalsItem> arrayList = this.eventDetails;
        appCompatTextView5.setText(helpers.formatDateRange(event_timezone, eventStartDate, (arrayList != null ? arrayList.get(i) : null).getEventEndDate()));
        View view9 = holder.itemView;
        AppCompatTextView appCompatTextView6 = (AppCompatTextView) view9.findViewById(R.id.tv_event_address);
        // Address and venue are shown as given, with no formatting.
        appCompatTextView6.setText(this.eventDetails.get(i).getEvent_address());
        View view10 = holder.itemView;
        AppCompatTextView appCompatTextView7 = (AppCompatTextView) view10.findViewById(R.id.tv_event_venue);
        appCompatTextView7.setText(this.eventDetails.get(i).getEventVenueName());
    }

    public static final class EventViewHolder extends RecyclerView.ViewHolder {
        public EventViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The list is held by reference and must be non-null, since both getItemCount and the divider
     * check call size on it.
     */
    public EventDetailsAdapter(Activity activity2, ArrayList<BookingListResponse.EventDetalsItem> arrayList) {
        this.activity = activity2;
        this.eventDetails = arrayList;
    }
}
