/*
 * Shows country names in a RecyclerView and reports a tap on a row to the listener, passing the
 * position, the name view and the country item. The list can be swapped with setItems, which
 * redraws every row. A null list or a null entry throws NullPointerException when counted or
 * bound.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.response.CountryResponse;

import java.util.ArrayList;

public final class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private ArrayList<CountryResponse.DataItem> items;
    private final OnItemClickListener listener;

    public CountryAdapter(Activity activity, ArrayList<CountryResponse.DataItem> items, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.listener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppCompatTextView textView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_country_name);
        CountryResponse.DataItem dataItem = this.items != null ? this.items.get(position) : null;
        if (dataItem != null) {
            textView.setText(dataItem.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatTextView nameView = (AppCompatTextView) holder.itemView.findViewById(R.id.tv_country_name);
                    ArrayList<CountryResponse.DataItem> list = getItems();
                    // The item is read from the current list at click time, so after setItems a
                    // tap reports the entry now at that position.
                    CountryResponse.DataItem item = list != null ? list.get(position) : null;
                    if (item == null) {
                        throw new NullPointerException();
                    }
                    getListener().onItemClick(position, nameView, item);
                }
            });
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_recycler_country, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int i) {
        // Each position gets its own view type, so rows are never shared between indexes in the
        // recycled pool.
        return i;
    }

    @Override
    public int getItemCount() {
        // Without a list the count throws rather than returning zero, so a list must be in place
        // before RecyclerView asks for the count.
        Integer valueOf = this.items != null ? Integer.valueOf(this.items.size()) : null;
        if (valueOf != null) {
            return valueOf.intValue();
        }
        throw new NullPointerException();
    }

    public final void setItems(ArrayList<CountryResponse.DataItem> list) {
        this.items = list;
        // notifyDataSetChanged makes RecyclerView rebind all rows, since the adapter does not say
        // which entries changed.
        notifyDataSetChanged();
    }

    public final ArrayList<CountryResponse.DataItem> getItems() {
        return this.items;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
