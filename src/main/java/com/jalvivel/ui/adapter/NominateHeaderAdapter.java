/*
 * Renders a fixed count of ten expandable header cards, with at most one expanded at a time,
 * tracked by selectedPosition. Each bind compares its position with selectedPosition to show or
 * hide the details section, turn the arrow and set the activated state. A tap changes
 * selectedPosition and redraws every row with notifyDataSetChanged.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;

import java.util.ArrayList;

public final class NominateHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> headings;
    /**
     * Starts at 0, so the first row is expanded on first display; -1 means none is expanded,
     * because no position equals it.
     */
    private int selectedPosition;

    public NominateHeaderAdapter(Activity context, ArrayList<String> headings) {
        this.activity = context;
        this.headings = headings;
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NominateHeaderViewHolder(LayoutInflater.from((Context) this.activity).inflate(R.layout.item_recycler_nominate_header, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        boolean isSelected = position == this.selectedPosition;
        LinearLayoutCompat linearLayoutCompat = holder.itemView.findViewById(R.id.details);
        // 8 and 0 are View.GONE and View.VISIBLE, so a collapsed row's details take up no space.
        linearLayoutCompat.setVisibility(!isSelected ? 8 : 0);
        ((AppCompatImageView) holder.itemView.findViewById(R.id.tv_more)).setRotation(isSelected ? 0.0f : 180.0f);
        // The arrow sits at 0 degrees when expanded and at 180 when collapsed; the activated state
        // lets the row's background follow the selection.
        holder.itemView.setActivated(isSelected);
        final boolean z = isSelected;
        // tapping the selected row collapses it, any other row becomes the selected one
        ((CardView) holder.itemView.findViewById(R.id.cv_data)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With row 2 expanded, tapping row 2 sets -1 and every row collapses, while
                // tapping row 5 sets 5, which collapses row 2 and expands row 5. z and position
                // are fixed at bind time, and the full refresh rebinds every row so they stay
                // current.
                NominateHeaderAdapter.this.setSelectedPosition(z ? -1 : position);
                NominateHeaderAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten and does not follow the size of headings.
        return 10;
    }

    public static final class NominateHeaderViewHolder extends RecyclerView.ViewHolder {
        public NominateHeaderViewHolder(View view) {
            super(view);
        }
    }
}
