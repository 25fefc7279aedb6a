/*
 * Lists reason strings in a RecyclerView, one text row each. Every string is rendered as HTML
 * through Html.fromHtml, so markup in the text is styled rather than shown literally.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;

import java.util.ArrayList;

public final class AttendReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * May be null; the adapter then shows no rows.
     */
    private final ArrayList<String> items;
    private final OnItemClickListener listener;

    public AttendReasonAdapter(Activity activity, ArrayList<String> items, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.listener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_recycler_attend_reason, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AppCompatTextView textView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_attend_desc);
        textView.setText(Html.fromHtml(this.items != null ? this.items.get(i) : null));
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position makes every row its own view type, so a view is only reused for
        // the same index.
        return i;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs without a list.
        if (this.items == null) {
            return 0;
        }
        if (this.items != null) {
            return this.items.size();
        }
        throw new NullPointerException();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
