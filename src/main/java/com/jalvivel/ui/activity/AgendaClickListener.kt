/*
 * Handles a click on an event's agenda item by routing its action URL. If the URL contains the
 * configured site URL and has "agenda" at index 5 of its split form, it opens
 * AgendaDetailActivity. The extras come from the response, the activity's last response and the
 * row's date view. Other site URLs are ignored, and all other URLs open WebViewActivity. Nothing
 * happens when the agenda or its action URL is null.
 */
package com.jalvivel.ui.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jalvivel.R
import com.jalvivel.db.entity.EventDetailDataRes
import com.jalvivel.helper.AppConfig
import java.io.Serializable

internal class AgendaClickListener(
    private val rootView: View,
    private val activity: EventDetailActivity,
    private val res: EventDetailDataRes
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dataResponse = res.agenda
        val actionUrl = dataResponse?.action_url

        if (actionUrl != null) {
            val listLinks =
                actionUrl.split("/").dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (listLinks.isNotEmpty()) {
                if (actionUrl.contains(
                        AppConfig.getSiteUrl()
                    )
                ) {
                    // Links into the site open in the app only when the sixth path segment is "agenda"
                    val firstToken = listLinks.getOrNull(5)
                    if (firstToken == "agenda") {
                        val intent = Intent(
                            activity,
                            AgendaDetailActivity::class.java
                        )
                        intent.putExtra("HEADER_TEXT", res.agenda?.section_name)
                        // The cast makes Kotlin pick the Serializable overload of putExtra for the
                        // id.
                        intent.putExtra(
                            "EVENT_ID",
                            activity.getLastResponse()?.id as Serializable?
                        )
                        intent.putExtra(
                            "EVENT_NAME", activity.getLastResponse()?.data?.headerText
                        )
                        // The date is read from rootView, so the listener must be built with a
                        // view that contains tv_agenda_date.
                        intent.putExtra(
                            "EVENT_DATE", rootView.findViewById<AppCompatTextView>(
                                R.id.tv_agenda_date
                            ).text
                        )
                        intent.putExtra(
                            "EVENT_IMAGE", activity.getLastResponse()?.data?.image
                        )
                        activity.startActivity(intent)
                    } else return
                } else {
                    // The web view gets the raw action URL with an empty title.
                    val intentLink = Intent(activity, WebViewActivity::class.java)
                    intentLink.putExtra("url", actionUrl)
                    intentLink.putExtra("title", "")
                    activity.startActivity(intentLink)

                }
            } else {
                val intentLink = Intent(activity, WebViewActivity::class.java)
                intentLink.putExtra("url", actionUrl)
                intentLink.putExtra("title", "")
                activity.startActivity(intentLink)
            }
        }
    }
}
