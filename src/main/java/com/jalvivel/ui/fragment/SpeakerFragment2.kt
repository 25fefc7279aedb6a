/*
 * Builds a single speaker's card from a speaker passed in through fragment arguments. newInstance
 * stores a position and the speaker in a Bundle. onCreateView reads the speaker back and fills in
 * the name, a role line and the photo. It then wires the profile link to ProfileClickListener,
 * which shows the same role text plus the bio in a dialog.
 */
package com.jalvivel.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.jalvivel.R
import com.jalvivel.db.entity.EventDetailDataRes.SpeakerItem
import com.jalvivel.helper.ImageLoader
import com.jalvivel.ui.base.BaseFragment

class SpeakerFragment2 : BaseFragment() {

    companion object Factory {
        /**
         * Put values in arguments rather than constructor fields, because Android keeps fragment
         * arguments when it recreates the fragment. The speaker may be null here.
         */
        fun newInstance(context: Activity, pos: Int, item: SpeakerItem?): Fragment {
            return SpeakerFragment2()
                    .apply {
                        arguments = Bundle()
                                .apply {
                                    this.putInt("pos", pos)
                                    this.putParcelable("speaker", item)
                                }
                    }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_speaker, parent, false)
                .apply {
                    // If the speaker argument is missing or null, the block below is skipped and
                    // the layout is returned with its default contents.
                    val speaker: SpeakerItem? = arguments?.getParcelable("speaker")
                    speaker?.also { speaker ->
                        val speakerName = findViewById<AppCompatTextView>(R.id.tv_speaker_name)
                        speakerName.text = "${speaker.first_name} ${speaker.last_name}"

                        val speakerDetails = findViewById<AppCompatTextView>(R.id.tv_speaker_info)
                        // Uses the same choice as the dialog text but leaves out the bio. An empty
                        // designation gives only the organization, an empty organization gives
                        // only the designation, and otherwise you get "designation, organization".
                        val tempStr = if (TextUtils.isEmpty(speaker.designation)) speaker.organization.trim()
                        else if (TextUtils.isEmpty(speaker.organization)) speaker.designation.trim()
                        else "${speaker.designation.trim()}, ${speaker.organization.trim()}"

                        speakerDetails.setText(tempStr)

                        val speakerImg = findViewById<AppCompatImageView>(R.id.iv_speaker_img)
                        // The scale type and the flag keep their default values
                        ImageLoader.loader.loadUrlWithScale(this@SpeakerFragment2.context!!, speaker.image, speakerImg)

                        // The listener gets this fragment so it can reach the hosting activity
                        // when the dialog opens.
                        findViewById<AppCompatTextView>(R.id.tv_view_speaker_profile)
                                .setOnClickListener(ProfileClickListener(speaker, this@SpeakerFragment2, this))

                    }
                }
    }
}
