/*
 * Shows a speaker's full profile in an info dialog when the profile link is tapped. The dialog
 * text is built from the speaker's name, role and bio.
 */
package com.jalvivel.ui.fragment

import android.text.TextUtils
import android.view.View
import com.jalvivel.db.entity.EventDetailDataRes.SpeakerItem
import com.jalvivel.helper.AppUtils

internal class ProfileClickListener(private val speaker: SpeakerItem, private val fragment: SpeakerFragment2, private val view: View) : View.OnClickListener {

    override fun onClick(view: View?) {
        val speakerName = "${speaker.first_name} ${speaker.last_name}"
        // An empty designation gives only the trimmed organization, and an empty organization
        // gives only the designation. Otherwise both are joined, so "CTO" and " Org " become "CTO,
        // Org". The bio always follows on a new line.
        val speakerDetails = (if (TextUtils.isEmpty(speaker.designation)) speaker.organization.trim()
        else if (TextUtils.isEmpty(speaker.organization)) speaker.designation.trim()
        else "${speaker.designation.trim()}, ${speaker.organization.trim()}") + "\n${speaker.bio}"

        // Throws if the fragment is no longer attached to an activity.
        AppUtils.showInfoDialog(speakerName, speakerDetails, fragment.activity!!)
    }
}
