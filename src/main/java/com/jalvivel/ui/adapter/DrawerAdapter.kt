/*
 * Builds drawer rows from a list of DrawerModel. onCreateViewHolder inflates iv_item, and the
 * holder caches its name and icon views. onBindViewHolder fills those views by position and sets
 * the click handler. One inflater, created from the context at construction, serves every row.
 */
package com.jalvivel.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvivel.R
import com.jalvivel.callback.OnItemClickListener
import com.jalvivel.model.DrawerModel

/**
 * Each drawer row shows a DrawerModel's name and icon; a tap is passed to the listener.
 */
class DrawerAdapter(private val context: Context, private val arrayList: ArrayList<DrawerModel>, private val listener: OnItemClickListener) : RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: DrawerViewHolder, position: Int) {


        holder.nameView.text = arrayList[position].names
        // images must be a drawable resource id, because it goes straight to setImageResource.
        holder.iconView.setImageResource(arrayList[position].images)
        // The listener is set again on every bind, so a recycled row reports its current position
        // and item.
        holder.itemView.setOnClickListener { listener.onItemClick(position, holder.itemView, arrayList[position]) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerViewHolder {
        val view = inflater.inflate(R.layout.iv_item, parent, false)
        return DrawerViewHolder(view)
    }

    /**
     * The holder is an inner class, so it keeps a reference to the adapter. The two views are
     * looked up once here rather than on every bind.
     */
    inner class DrawerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name) as TextView
        val iconView: ImageView = itemView.findViewById(R.id.ivicon) as ImageView
    }


}
