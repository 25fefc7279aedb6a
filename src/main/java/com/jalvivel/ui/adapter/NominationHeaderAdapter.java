/*
 * Lists nominations as numbered text lines in rows from item_recycler_sub_nomination_header. Each
 * line is prefixed with the item's 1-based position and followed by the person name parsed from
 * HTML. No images are loaded, and row taps go to a shared listener that ignores them.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.db.entity.NominationListResponse;

import java.util.ArrayList;

public final class NominationHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private Activity listener;
    private final ArrayList<NominationListResponse.NominationsItem> nominations;

    public NominationHeaderAdapter(Activity context, ArrayList<NominationListResponse.NominationsItem> nominations, Activity listner) {
        super();

        this.activity = context;
        this.nominations = nominations;
        this.listener = listner;
    }

    /**
     * Fails with NullPointerException on a null list rather than showing an empty list.
     */
    @Override
    public int getItemCount() {
        ArrayList<NominationListResponse.NominationsItem> list = this.nominations;
        if (list != null) {
            return list.size();
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from((Context)this.activity).inflate(R.layout.item_recycler_sub_nomination_header, parent, false);
        return (RecyclerView.ViewHolder)(new NominationHeaderViewHolder(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View itemView = holder.itemView;
        AppCompatTextView nameView = (AppCompatTextView)itemView.findViewById(R.id.tv_nomination_name);
        // The number is the position plus one, so position 0 starts with "1) ".
        StringBuilder builder = (new StringBuilder()).append(position + 1).append(") ");
        ArrayList<NominationListResponse.NominationsItem> list = this.nominations;
        String personName = null;
        if (list != null){
            NominationListResponse.NominationsItem item = (NominationListResponse.NominationsItem)list.get(position);
            if (item != null) {
                personName = item.getPersonName();
            }
        }

        // A null name becomes "", leaving just the number, e.g. "3) ". Appending the parsed HTML
        // to a StringBuilder and calling toString keeps only its plain text, so "<b>X</b>" at
        // position 2 shows as "3) X" without bold.
        nameView.setText(builder.append(Html.fromHtml(personName != null ? personName : "")).toString());
        // The shared no-op listener makes the row clickable while ignoring the tap.
        itemView = holder.itemView;
        ((LinearLayout)itemView.findViewById(R.id.ll_forum)).setOnClickListener(NominationHeaderNoOpClickListener.instance);
    }

    public static final class NominationHeaderViewHolder extends RecyclerView.ViewHolder {
        public NominationHeaderViewHolder(View view) {
            super(view);
        }
    }
}
