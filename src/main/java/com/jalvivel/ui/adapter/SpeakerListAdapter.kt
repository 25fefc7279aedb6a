/*
 * Lists speakers from SpeakerListResponse. Each row shows a photo loaded from the item's image
 * URL, the full name, and the designation above the organization. Tapping a row opens
 * AppUtils.showInfoDialog with the name as title and a details text built from designation,
 * organization and bio. The view type equals the position, so rows are never recycled across
 * positions.
 */
package com.jalvivel.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvivel.R
import com.jalvivel.db.entity.SpeakerListResponse
import com.jalvivel.helper.AppUtils
import com.jalvivel.helper.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

class SpeakerListAdapter(val context: Activity, val mList: ArrayList<SpeakerListResponse.SpeakerListDataItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recycler_speaker_list,
                parent, false)
        return SpeakerViewHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = mList[position].image
        // FIT_XY stretches the photo to fill the RoundedImageView without keeping its aspect
        // ratio.
        ImageLoader.loader.loadUrlWithScale(context, image, holder.itemView.findViewById
        (R.id.iv_speaker_img) as RoundedImageView, ImageView.ScaleType.FIT_XY)
        val name = holder.itemView.findViewById(R.id.tv_speaker_name) as AppCompatTextView
        // The names are joined by one space, so an empty last name leaves a trailing space.
        name.text = mList[position].firstName + " " + mList[position].lastName
        val info = holder.itemView.findViewById(R.id.tv_speaker_info) as AppCompatTextView
        // Unlike the dialog text, the row does not trim these values. An empty designation leaves
        // the first line blank.
        info.text = mList[position].designation + "\n" + mList[position].organization

        // The handler reads mList at tap time using the position captured at bind.
        holder.itemView.setOnClickListener {

            val titleToShow = mList[position].firstName + " " + mList[position].lastName

            // With no designation, only the organization shows. With both, it shows "designation,
            // organization". The bio follows on the next line, e.g. "Director, Board\n<bio>".
            val detailsToShow: String = if (TextUtils.isEmpty(mList[position].designation)) {
                // This branch runs when designation is empty. The organization is used even if it
                // is also empty, which leaves a blank first line.
                mList[position].organization.trim() + "\n" + mList[position].bio
            } else if (!TextUtils.isEmpty(mList[position].organization)) {

                mList[position].designation.trim() + ", " + mList[position].organization.trim() + "\n" + mList[position].bio
            } else {
                // When there is a designation but no organization, only the trimmed designation
                // comes before the bio.
                mList[position].designation.trim() + "\n" + mList[position].bio
            }

            AppUtils.showInfoDialog(titleToShow, detailsToShow, context)
        }
    }

    /**
     * The holder stores no views, so onBindViewHolder looks them up with findViewById on every
     * bind.
     */
    class SpeakerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
