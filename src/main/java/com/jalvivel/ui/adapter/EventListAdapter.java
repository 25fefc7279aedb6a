/*
 * Binds a list of event records to RecyclerView rows showing title, date range, venue, image and
 * an optional action button, using the list, host activity, click listener and a fixed content
 * height given once at construction. onCreateViewHolder inflates the event row layout, and
 * onBindViewHolder fills it from the record at the same index, so the list must hold a non-null
 * record for every position the adapter reports. Taps on the row body always go to the listener.
 * Button taps open a deep link when the event has exactly one action URL and go to the listener
 * otherwise. The last row hides its divider.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.EventDetailEventAction;
import com.jalvivel.db.entity.EventListResponse.Data;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.helper.AppUtils;

import java.util.ArrayList;

/**
 * The list is kept by reference, so changes the caller makes to it show up in the next count or
 * bind.
 */
public final class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Data> data;
    /**
     * Applied directly as a layout height, so it is in pixels or is a LayoutParams constant such
     * as MATCH_PARENT; no scaling is done here.
     */
    private final int height;
    /**
     * Receives every row-body tap, and button taps that are not opened as a single deep link.
     */
    private final OnItemClickListener listener;

    /**
     * Caches no child views; each bind looks them up on itemView with findViewById.
     */
    public static final class EventViewHolder extends RecyclerView.ViewHolder {
        public EventViewHolder(View view) {
            super(view);
        }
    }

    public EventListAdapter(Activity activity, ArrayList<Data> data,
            OnItemClickListener listener, int height) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
        this.height = height;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ArrayList<Data> getData() {
        return this.data;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw NullPointerException rather than report zero rows, so the
        // constructor must get a non-null list.
        Integer num = null;
        ArrayList<Data> data2 = getData();
        if (data2 != null) {
            num = Integer.valueOf(data2.size());
        }
        if (num == null) {
            throw new NullPointerException();
        }
        return num.intValue();
    }

    // Each position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row root's XML layout params are resolved, and attachToRoot
        // is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_recycler_event_list, parent, false);
        return new EventViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_event_title);
        ArrayList<Data> data2 = getData();
        // Each field read repeats this lookup and throws NullPointerException for a null list or
        // record; a position past the end throws IndexOutOfBoundsException from get.
        Data data3 = data2 != null ? data2.get(position) : null;
        if (data3 == null) {
            throw new NullPointerException();
        }
        appCompatTextView.setText(data3.getEvent_title());
        View view2 = holder.itemView;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view2.findViewById(R.id.tv_event_list_date);
        AppUtils.Helpers helpers2 = AppUtils.Helpers;
        ArrayList<Data> data4 = getData();
        Data data5 = data4 != null ? data4.get(position) : null;
        if (data5 == null) {
            throw new NullPointerException();
        }
        String event_timezone = data5.getEvent_timezone();
        ArrayList<Data> data6 = getData();
        Data data7 = data6 != null ? data6.get(position) : null;
        if (data7 == null) {
            throw new NullPointerException();
        }
        String event_start_date = data7.getEvent_start_date();
        ArrayList<Data> data8 = getData();
        Data data9 = data8 != null ? data8.get(position) : null;
        if (data9 == null) {
            throw new NullPointerException();
        }
        // The time zone, start date and end date are passed to formatShortDateRange in that order,
        // and its result becomes the date text.
        appCompatTextView2.setText(helpers2.formatShortDateRange(event_timezone, event_start_date, data9.getEvent_end_date()));
        View view3 = holder.itemView;
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) view3.findViewById(R.id.tv_event_list_location);
        ArrayList<Data> data10 = getData();
        Data data11 = data10 != null ? data10.get(position) : null;
        if (data11 == null) {
            throw new NullPointerException();
        }
        appCompatTextView3.setText(data11.getEvent_venue_name());
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.loader;
        Context context = getActivity();
        // Unlike the reads above, this goes straight to the field and skips the null checks on the
        // list and the record.
        String event_image = this.data.get(position).getEvent_image();
        View view4 = holder.itemView;
        imageLoaderHelper.loadUrlWithScale(context, event_image, (AppCompatImageView) view4.findViewById(R.id.iv_event_list));
        View view5 = holder.itemView;
        RelativeLayout relativeLayout = (RelativeLayout) view5.findViewById(R.id.ll_event_list_data);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Every row's content area gets the same height from the constructor, whatever the length
        // of its text.
        layoutParams.height = this.height;
        View view6 = holder.itemView;
        RelativeLayout relativeLayout2 = (RelativeLayout) view6.findViewById(R.id.ll_event_list_data);
        // The changed params are set back on the view because setLayoutParams requests a new
        // layout, and editing the field alone would not.
        relativeLayout2.setLayoutParams(layoutParams);
        ArrayList<Data> data12 = getData();
        Data data13 = data12 != null ? data12.get(position) : null;
        if (data13 == null) {
            throw new NullPointerException();
        }
        // The action button is shown only when it has a label and at least one action URL.
        if (data13.getEvent_action() == null
                || TextUtils.isEmpty(this.data.get(position).getEvent_action().getButton_text())
                || this.data.get(position).getEvent_action().getAction_url() == null
                || this.data.get(position).getEvent_action().getAction_url().size() <= 0) {
            // For example, a button text of "Join" with an empty action URL list ends up here and
            // hides the button. Both branches set visibility explicitly because a holder can be
            // bound again after its record has changed.
            View view7 = holder.itemView;
            RelativeLayout relativeLayout3 = (RelativeLayout) view7.findViewById(R.id.rl_button);
            relativeLayout3.setVisibility(View.GONE);
        } else {
            View view8 = holder.itemView;
            AppCompatTextView appCompatTextView4 = (AppCompatTextView) view8.findViewById(R.id.tv_btn_text);
            ArrayList<Data> data14 = getData();
            Data data15 = data14 != null ? data14.get(position) : null;
            if (data15 == null) {
                throw new NullPointerException();
            }
            appCompatTextView4.setText(data15.getEvent_action().getButton_text());
            View view9 = holder.itemView;
            RelativeLayout relativeLayout4 = (RelativeLayout) view9.findViewById(R.id.rl_button);
            relativeLayout4.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is GONE; a GONE view receives no taps.
        View view10 = holder.itemView;
        ((RelativeLayout) view10.findViewById(R.id.rl_button))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        ArrayList<Data> list = EventListAdapter.this.getData();
                        String actionUrl = null;
                        // The click handler uses the position captured at bind time but reads the
                        // list when the tap happens.
                        EventDetailEventAction eventAction = (list != null ? list.get(position) : null)
                                .getEvent_action();
                        if (eventAction != null) {
                            ArrayList<EventDetailEventAction.ActionUrlItem> actionUrls = eventAction.getAction_url();
                            // A single action URL is opened directly; otherwise the listener decides.
                            if (actionUrls != null && actionUrls.size() == 1) {
                                AppUtils.Helpers helpers3 = AppUtils.Helpers;
                                Activity currentActivity = EventListAdapter.this.getActivity();
                                ArrayList<Data> list1 = EventListAdapter.this.getData();
                                EventDetailEventAction eventAction1 = (list1 != null ? list1.get(position)
                                        : null).getEvent_action();
                                if (eventAction1 != null) {
                                    ArrayList<EventDetailEventAction.ActionUrlItem> actionUrls1 = eventAction1.getAction_url();
                                    if (actionUrls1 != null) {
                                        // Only the first entry's URL is read. If that entry is
                                        // null, actionUrl stays null and openDeepLink is still
                                        // called with it.
                                        EventDetailEventAction.ActionUrlItem item = actionUrls1.get(0);
                                        if (item != null) {
                                            actionUrl = item.getAction_url();
                                        }
                                    }
                                }
                                // The label "Event List" is passed along with the URL, and the
                                // return skips the listener call.
                                helpers3.openDeepLink(currentActivity, actionUrl, "Event List");
                                return;
                            }
                        }
                        // Reached when there is no action object or its URL list is null or does
                        // not hold exactly one entry. Two URLs, for example, come here, and the
                        // listener gets the button view and the record.
                        OnItemClickListener itemClickListener = EventListAdapter.this.getListener();
                        View itemView = holder.itemView;
                        RelativeLayout button = (RelativeLayout) itemView.findViewById(R.id.rl_button);
                        itemClickListener.onItemClick(position, button, EventListAdapter.this.getData().get(position));
                    }
                });
        View view11 = holder.itemView;
        ((LinearLayout) view11.findViewById(R.id.ll_event_list))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        OnItemClickListener itemClickListener = EventListAdapter.this.getListener();
                        View itemView = holder.itemView;
                        LinearLayout row = (LinearLayout) itemView.findViewById(R.id.ll_event_list);
                        // A row-body tap reports the row layout as the view, whatever the record's
                        // action data.
                        itemClickListener.onItemClick(position, row, EventListAdapter.this.getData().get(position));
                    }
                });
        // INVISIBLE keeps the divider's space in the layout. In a list of 5 records, position 4
        // hides its divider and positions 0 to 3 show theirs.
        if (position == this.data.size() - 1) {
            View view12 = holder.itemView;
            View findViewById = view12.findViewById(R.id.view_divider_white);
            findViewById.setVisibility(View.INVISIBLE);
            return;
        }
        View view13 = holder.itemView;
        View findViewById2 = view13.findViewById(R.id.view_divider_white);
        // Rows other than the last reset the divider to VISIBLE, so a holder last bound as the
        // final row does not keep it hidden.
        findViewById2.setVisibility(View.VISIBLE);
    }
}
