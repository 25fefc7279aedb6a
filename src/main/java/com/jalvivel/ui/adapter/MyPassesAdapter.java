/*
 * Shows the user's passes as a RecyclerView list, one item_my_passes row per entry of the list
 * handed in by the caller. The adapter keeps that same list reference and reads from it on every
 * bind and count. onBindViewHolder fills each row's QR image, event dates, title, venue and status
 * from the item at that position, and wires two click targets to the shared OnItemClickListener.
 * The holder class keeps no fields, so each bind looks its views up again through itemView.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.PassesListResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;

public final class MyPassesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list show up on the next bind or
     * count; the adapter does not refresh itself when that happens.
     */
    private final ArrayList<PassesListResponse.PassesDataItem> passes;
    private final OnItemClickListener listener;
    private final Activity activity;

    public MyPassesAdapter(Activity context, ArrayList<PassesListResponse.PassesDataItem> mList, OnItemClickListener listener) {
        this.activity = context;
        this.passes = mList;
        this.listener = listener;
    }

    public final ArrayList<PassesListResponse.PassesDataItem> getPasses() {
        return this.passes;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, because RecyclerView adds the row itself;
        // viewType is not used since every row shares one layout.
        return new MyPassesViewHolder(LayoutInflater.from((Context) this.activity).inflate(R.layout.item_my_passes, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((LinearLayoutCompat) holder.itemView.findViewById(R.id.ll_my_pass_list)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LinearLayoutCompat passItem = holder.itemView.findViewById(R.id.ll_my_pass_list);
                // Uses the position captured when the row was bound, so the item passed out is
                // whatever sits at that index in the list at tap time.
                MyPassesAdapter.this.getListener().onItemClick(position, passItem, MyPassesAdapter.this.getPasses().get(position));
            }
        });
        ((AppCompatImageView) holder.itemView.findViewById(R.id.iv_booking_code)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tapping the QR image reports the same row container and item as tapping the row,
                // so the listener cannot tell the two taps apart.
                LinearLayoutCompat passItem = holder.itemView.findViewById(R.id.ll_my_pass_list);
                MyPassesAdapter.this.getListener().onItemClick(position, passItem, MyPassesAdapter.this.getPasses().get(position));
            }
        });
        ImageLoader.ImageLoaderHelper imageLoader = ImageLoader.loader;
        Context context = (Context) this.activity;
        String qr_image = this.passes.get(position).getQr_image();
        AppCompatImageView appCompatImageView = holder.itemView.findViewById(R.id.iv_booking_code);
        // the last two options keep their default values
        imageLoader.loadUrlWithScale(context, qr_image, appCompatImageView);
        AppCompatTextView appCompatTextView = holder.itemView.findViewById(R.id.tv_pass_event_date);
        // formatDateRange receives the event's timezone together with both the start and end
        // dates.
        appCompatTextView.setText(AppUtils.Helpers.formatDateRange(this.passes.get(position).getEventTimezone(), this.passes.get(position).getEvent_start_date(), this.passes.get(position).getEvent_end_date()));
        AppCompatTextView appCompatTextView2 = holder.itemView.findViewById(R.id.tv_pass_event_name);
        appCompatTextView2.setText(this.passes.get(position).getEventTitle());
        AppCompatTextView appCompatTextView3 = holder.itemView.findViewById(R.id.tv_pass_event_time);
        // The time view is filled by the same formatDateRange call as the date view, so both show
        // identical text.
        appCompatTextView3.setText(AppUtils.Helpers.formatDateRange(this.passes.get(position).getEventTimezone(), this.passes.get(position).getEvent_start_date(), this.passes.get(position).getEvent_end_date()));
        AppCompatTextView appCompatTextView4 = holder.itemView.findViewById(R.id.tv_pass_event_venue);
        appCompatTextView4.setText(this.passes.get(position).getEvent_venue_name());
        AppCompatTextView appCompatTextView5 = holder.itemView.findViewById(R.id.tv_pass_status);
        appCompatTextView5.setText(this.passes.get(position).getPassStatus());
        // Only the exact string "In-Active" turns the status red; "Active", an empty string or
        // null all fall through to blue. The isEmpty check runs first so equals is never called on
        // a null status.
        if (!TextUtils.isEmpty((CharSequence) this.passes.get(position).getPassStatus()) && this.passes.get(position).getPassStatus().equals("In-Active")) {
            AppCompatTextView appCompatTextView6 = holder.itemView.findViewById(R.id.tv_pass_status);
            appCompatTextView6.setTextColor(this.activity.getResources().getColor(R.color.red));
            // Returning here skips the blue colour below; each branch sets a colour so a rebound
            // row does not keep the colour from its previous bind.
            return;
        }
        AppCompatTextView appCompatTextView7 = holder.itemView.findViewById(R.id.tv_pass_status);
        appCompatTextView7.setTextColor(this.activity.getResources().getColor(R.color.going_blue));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView pools holders
        // per position and never hands one row's holder to another position.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.passes.size();
    }

    /**
     * Holds no view references; binding finds each view through itemView.
     */
    public static final class MyPassesViewHolder extends RecyclerView.ViewHolder {
        public MyPassesViewHolder(View view) {
            super(view);
        }
    }
}
