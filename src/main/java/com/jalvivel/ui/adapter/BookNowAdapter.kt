/*
 * Shows EventDetailEventAction.ActionUrlItem entries as book-now rows, each labelled with the
 * item's text. A tap passes the position, the row layout and the item to the OnItemClickListener.
 * Each position gets its own view type, so a row's view is never reused at another position, and
 * only the first row gets an extra top margin.
 */
package com.jalvivel.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvivel.R
import com.jalvivel.callback.OnItemClickListener
import com.jalvivel.db.entity.EventDetailEventAction

class BookNowAdapter(private val context: Activity,
                     val mList: ArrayList<EventDetailEventAction.ActionUrlItem>?,
                     val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // mList is nullable by type, but it must be non-null once the adapter is attached, because
        // !! throws here otherwise.
        return mList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Using the position as the view type gives each row its own recycling pool. This keeps
        // the first row's margin change from appearing on other rows.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recycler_book_now,
                parent, false)
        return BookNowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val layout = holder.itemView.findViewById<LinearLayout>(R.id.ll_book_now)

        layout.setOnClickListener {
            // The position is the one captured at bind time. The item is read from mList when the
            // tap happens.
            listener.onItemClick(position, layout, mList!![position])
        }

        // ll_my_pass must sit inside a RelativeLayout, since its params are cast to
        // RelativeLayout.LayoutParams. The 10 passed to setMargins is in pixels.
        if (position == 0) {
            val rl = holder.itemView.findViewById<LinearLayout>(R.id.ll_my_pass).
                    layoutParams as RelativeLayout.LayoutParams

            rl.setMargins(0, 10, 0, 0)
            // Assigning the params back makes the view request a new layout with the margin
            // applied.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_my_pass)
                    .layoutParams = rl
        }
        val bookNowText = holder.itemView.findViewById<AppCompatTextView>(R.id.text_book_now)


        bookNowText.text = mList!![position].text

    }

    class BookNowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
