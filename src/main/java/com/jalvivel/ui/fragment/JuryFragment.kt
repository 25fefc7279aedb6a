/*
 * Shows one jury member's card from the Parcelable item passed to newInstance: full name, a
 * credential line built from designation and organization, and a photo. Tapping the profile link
 * opens an info dialog with the name as title and the credential line followed by the bio. With no
 * arguments or a null item the inflated layout is returned unfilled.
 */
package com.jalvivel.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.jalvivel.R
import com.jalvivel.db.entity.EventDetailDataRes
import com.jalvivel.helper.AppUtils
import com.jalvivel.helper.ImageLoader
import com.jalvivel.ui.base.BaseFragment

/**
 * Extends BaseFragment, so connectivity observation starts when the activity is created, though
 * this class does not override onConnectivityChanged.
 */
class JuryFragment : BaseFragment() {
    companion object {

        fun newInstance(
            context: Activity,
            pos: Int,
            item: EventDetailDataRes.JuryItem?
        ): Fragment {
            val f = JuryFragment()
            val b = Bundle()
            b.putInt("pos", pos)
            // The item may be null; it is stored as is, and onCreateView then skips filling the
            // view.
            b.putParcelable("jury", item)
            f.arguments = b

            return f
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_jury, container, false)

        arguments?.let {
            val item = it.getParcelable<EventDetailDataRes.JuryItem>("jury")
            if (item != null) {
                val txtJuryName = rootView.findViewById<AppCompatTextView>(R.id.tv_jury_name)
                val txtJuryCredential =
                    rootView.findViewById<AppCompatTextView>(R.id.tv_jury_info)
                txtJuryName.text = item.first_name + " " + item.last_name

                // An empty designation shows the trimmed organization alone; with both present it
                // gives e.g. "Chair, Film Board"; an empty organization shows the trimmed
                // designation alone.
                txtJuryCredential.text = if (TextUtils.isEmpty(item.designation)) {
                    item.organization.trim()
                } else if (!TextUtils.isEmpty(item.organization)) {
                    item.designation.trim() + ", " + item.organization.trim()
                } else {
                    item.designation.trim()
                }

                // Throws if the fragment has no context; the photo is stretched to fill the view.
                ImageLoader.loader.loadUrlWithScale(context!!, item.image, rootView.findViewById(R.id.iv_jury_img), ImageView.ScaleType.FIT_XY)


                rootView.findViewById<AppCompatTextView>(R.id.tv_view_jury_profile)
                    .setOnClickListener {
                        // The body repeats the credential rules above, then a newline and the bio.
                        AppUtils.showInfoDialog(
                            "${item.first_name} ${item.last_name}",
                            if (TextUtils.isEmpty(item.designation)) {
                                item.organization.trim() + "\n" + item.bio
                            } else if (!TextUtils.isEmpty(item.organization)) {
                                item.designation.trim() + ", " + item.organization.trim() + "\n" + item.bio
                            } else {
                                item.designation.trim() + "\n" + item.bio
                            },
                            activity!!
                        )
                    }

            }
        }

        return rootView
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
