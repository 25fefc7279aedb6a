/*
 * Bundles helpers that activities call for toasts, the soft keyboard, dp conversion, date
 * formatting, input checks, animations, dialogs and launching other screens or apps. The format
 * functions all parse the same English "EEE,dd MMM yyyy HH:mm:ss Z" text, show it in a given zone,
 * and return an empty string when parsing fails. The range forms use rangeStart to shorten ranges
 * that stay within one month. openDeepLink splits a site link into path segments and starts the
 * matching activity, falling back to openWebView for off-site links and unknown first segments.
 * The only shared mutable state is the current toast, which each show call cancels before
 * replacing; the read-more and dialog helpers hand their state to small private runnable and
 * listener classes.
 */
package com.jalvivel.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider

import com.jalvivel.R
import com.jalvivel.ui.activity.AgendaDetailActivity
import com.jalvivel.ui.activity.DashboardActivity
import com.jalvivel.ui.activity.EventDetailActivity
import com.jalvivel.ui.activity.EventListActivity
import com.jalvivel.ui.activity.NominationActivity
import com.jalvivel.ui.activity.PartnersListActivity
import com.jalvivel.ui.activity.ProfileActivity
import com.jalvivel.ui.activity.PublicationDetailActivity
import com.jalvivel.ui.activity.PublicationEditionActivity
import com.jalvivel.ui.activity.PublicationListActivity
import com.jalvivel.ui.activity.SessionDetailActivity
import com.jalvivel.ui.activity.SpeakerListActivity
import com.jalvivel.ui.activity.TestimonialListActivity
import com.jalvivel.ui.activity.WebViewActivity
import com.jalvivel.ui.activity.WebViewNormalActivity
import com.jalvivel.ui.base.BaseActivity

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * A utility class for the activities.
 * Provides ways for Toasting, dialogs, date formatting, navigation etc.
 */

class AppUtils {

    /**
     * Companion object holding the helper functions.
     */
    companion object Helpers {
        /**
         * Backing field for toast. It holds the last toast made by showToastIfNotEmpty or
         * showToast, and both cancel it before making a new one. It lives in the companion, so
         * every caller in every activity shares it.
         */
        private var currentToast : Toast? = null

        /** Function: To read application's toast.*/
        var toast : Toast?
            get() {
                // Plain pass-through to currentToast. It is public, so other code can read or
                // replace the toast that the show functions will cancel next.
                return currentToast
            }
            set(value) { currentToast = value }

        /**
         * Converts density-independent pixels to pixels using the screen density. Adding 0.5
         * before truncating rounds positive results to nearest: dp 10 at density 1.5 gives 15.0 +
         * 0.5, which becomes 15, and dp 3 gives 4.5 + 0.5, which becomes 5.
         */
        fun dpToPx( context : Context, dp : Int) : Int {
            val density = context.getResources().getDisplayMetrics().density
            return ((dp * density) + 0.5f).toInt()
        }

        fun showKeyboard(mActivity: Activity) {
            // With a focused view it asks the input method to show the keyboard for that view.
            // With no focus there is no view to target, so it toggles the keyboard for the window
            // instead.
            val imm: InputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val focused = mActivity.currentFocus
            if (focused != null) {
                imm.showSoftInput(focused, InputMethodManager.SHOW_FORCED)
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
            }
        }

        /**
         * Returns "hh:mm a - hh:mm a" for two timestamps, both shown in the zone named by
         * timezone; TimeZone.getTimeZone falls back to GMT for an unknown id. Example: a start at
         * 10:00:00 +0000 and an end at 11:30:00 +0000 with "Asia/Kolkata" give "03:30 PM - 05:00
         * PM". If either string fails to parse, the stack trace is printed and "" is returned.
         */
        fun formatTimeRange(startDateStr : String, endDateStr : String, timezone: String) : String {
            // Input must match "EEE,dd MMM yyyy HH:mm:ss Z", with no space after the comma and a
            // numeric offset such as +0530. Day and month names are parsed as English.
            val formatterDate = SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            // This formatter uses the device's default locale, so the AM/PM marker follows the
            // device, while the parser stays fixed to English.
            val sdfTime = SimpleDateFormat("hh:mm a")

            // Parsing honours the offset written in the string. The zone set here matters for the
            // output formatter, which renders the parsed instant in this zone.
            formatterDate.timeZone = TimeZone.getTimeZone(timezone)
            sdfTime.timeZone = TimeZone.getTimeZone(timezone)
            try {
                // A failure in either parse jumps to the catch, so a bad end string also discards
                // a good start.
                val startDate : Date? = formatterDate.parse(startDateStr)
                val endDate : Date? = formatterDate.parse(endDateStr)
                var dateformat =  sdfTime.format(startDate) + " - " + sdfTime.format(endDate)

                return dateformat
            }
            catch (e : ParseException) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * Takes timezone first, unlike formatTimeRange and formatDateTime, so callers must pass
         * arguments in this order. When both timestamps fall on the same day it returns "dd MMM
         * yyyy | start - end". Otherwise it builds the range through rangeStart and keeps the same
         * time suffix. Returns "" when a timestamp fails to parse.
         */
        fun formatDateRange(timezone: String,startDateStr : String, endDateStr : String) : String {
            val formatterDate = SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            val sdfDate = SimpleDateFormat("dd MMM yyyy")
            val sdfStartDate = SimpleDateFormat("dd")
            val sdfTime = SimpleDateFormat("hh:mm a")

            formatterDate.timeZone = TimeZone.getTimeZone(timezone)
            sdfDate.timeZone = TimeZone.getTimeZone(timezone)
            sdfStartDate.timeZone = TimeZone.getTimeZone(timezone)
            sdfTime.timeZone = TimeZone.getTimeZone(timezone)
            try {
                val startDate : Date? = formatterDate.parse(startDateStr)
                val startDateString = sdfDate.format(startDate)
                val endDate : Date? = formatterDate.parse(endDateStr)
                val endDateString = sdfDate.format(endDate)

                val startTime = sdfTime.format(startDate)
                val endTime = sdfTime.format(endDate)

                val startDay = sdfStartDate.format(startDate)

                var dateformat : String
                // The same-day test compares dates already formatted in the target zone, not
                // instants, so two times on one local day match even if their UTC days differ. "12
                // Mar yyyy" on both sides gives "12 Mar yyyy | 09:00 AM - 05:00 PM". Going from
                // "12 Mar yyyy" to "15 Mar yyyy" gives "12-15 Mar yyyy | 09:00 AM - 05:00 PM".
                if(startDateString.compareTo(endDateString) == 0) {
                    dateformat = startDateString.toString() + " | " + startTime + " - " + endTime
                }
                else {
                    // For a multi-day range within one month only the start's day number is kept,
                    // followed by the end's full date. A range crossing months or years shows the
                    // full start date.
                    dateformat = rangeStart(startDateString, endDateString, startDay) + "-" + endDateString.toString() + " | " + startTime + " - " + endTime
                }
                return dateformat
            }
            catch (e : ParseException) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * Formats one timestamp as "dd MMM yyyy | hh:mm a". With the default empty timezone no
         * zone is set, so the instant is shown in the device's default zone. Returns "" when the
         * string does not parse.
         */
        fun formatDateTime(startDateStr : String, timezone: String= "") : String {
            val formatterDate = SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            val sdfDate = SimpleDateFormat("dd MMM yyyy")
            val sdfStartDate = SimpleDateFormat("dd")
            val sdfTime = SimpleDateFormat("hh:mm a")

            if(!TextUtils.isEmpty(timezone)) {
                formatterDate.timeZone = TimeZone.getTimeZone(timezone)
                sdfDate.timeZone = TimeZone.getTimeZone(timezone)
                sdfStartDate.timeZone = TimeZone.getTimeZone(timezone)
                sdfTime.timeZone = TimeZone.getTimeZone(timezone)
            }

            try {
                val startDate : Date? = formatterDate.parse(startDateStr)
                val startDateString = sdfDate.format(startDate)

                val startTime = sdfTime.format(startDate)

                val startDay = sdfStartDate.format(startDate)

                var dateformat : String

                dateformat = startDateString.toString() + " | " + startTime

                return dateformat
            }
            catch (e : ParseException) {
                e.printStackTrace()
            }

            return ""
        }



        /**
         * Re-renders a timestamp as "yyyy-MM-dd'T'HH:mm:ss" in 24-hour time with no offset
         * appended, so the result is the wall time of the given zone, or of the device zone when
         * timezone is empty. Example: 10:00:00 +0000 with "Asia/Kolkata" ends in "T15:30:00".
         * Returns "" when the string does not parse.
         */
        fun formatIsoDate(startDateStr : String,timezone: String) : String {
            val formatterDate = SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            val sdfDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")


            if(!TextUtils.isEmpty(timezone)) {
                formatterDate.timeZone = TimeZone.getTimeZone(timezone)
                sdfDate.timeZone = TimeZone.getTimeZone(timezone)
            }


            try {
                val startDate : Date? = formatterDate.parse(startDateStr)
                val startDateString = sdfDate.format(startDate)


                return startDateString
            }
            catch (e : ParseException) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * The start of a multi-day range of "dd MMM yyyy" dates: only the day number when both
         * fall in the same month and year, else the full start date.
         */
        fun rangeStart(startDate: String, endDate: String, startDay: String): String {
            // substring(3) drops the two-digit day and its space, leaving "MMM yyyy". "12 Mar
            // yyyy" and "15 Mar yyyy" both leave "Mar yyyy", so "12" is returned. "30 Mar yyyy"
            // and "02 Apr yyyy" differ, so the full start date is returned. Both inputs must be at
            // least three characters long.
            return if (startDate.substring(3) == endDate.substring(3)) startDay else startDate
        }

        /**
         * Date-only form of formatDateRange, with the same timezone-first order. A single day
         * gives "dd MMM yyyy". Several days give a range such as "12 - 15 Mar yyyy", with spaces
         * around the hyphen. dateString starts as "", and that is what a parse failure returns.
         */
        fun formatShortDateRange(timezone: String, startDateStr : String, endDateStr : String) : String {
            var dateString = ""
            val formatterDate = SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            val sdfDate = SimpleDateFormat("dd MMM yyyy")
            val sdfStartDate = SimpleDateFormat("dd")

            formatterDate.timeZone = TimeZone.getTimeZone(timezone)
            sdfDate.timeZone = TimeZone.getTimeZone(timezone)
            sdfStartDate.timeZone = TimeZone.getTimeZone(timezone)

            try {
                val startDate : Date? = formatterDate.parse(startDateStr)
                val startDateString = sdfDate.format(startDate)
                val endDate : Date? = formatterDate.parse(endDateStr)
                val endDateString = sdfDate.format(endDate)

                val startDay = sdfStartDate.format(startDate)


                if(startDateString.compareTo(endDateString) == 0) {
                    dateString = startDateString.toString()
                }
                else {
                    dateString = rangeStart(startDateString, endDateString, startDay) + " - " + endDateString.toString()
                }
            }
            catch (e : ParseException) {
                e.printStackTrace()
            }

            return dateString
        }

        /**
         * Starts WebViewActivity with the link under "url" and the caller's from value under
         * "title". url may be null and is passed unchanged.
         */
        fun openWebView(context : Activity, url : String?, from : String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", from)
            context.startActivity(intent)
        }

        /**
         * Sends the same two extras as openWebView but starts WebViewNormalActivity, and it needs
         * a non-null url.
         */
        fun openWebViewNormal(context : Activity, url : String, title : String) {
            val intent = Intent(context, WebViewNormalActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }


        fun openDeepLink(context : Activity, deepLink : String?, from : String = "") {
            if(deepLink == null || deepLink.isEmpty())
                return

            // Only a link containing " mailto", with the leading space, goes to email. The text
            // after "mailto:" is passed as the recipient.
            if(deepLink.contains(" mailto")) {
                sendEmail(context,deepLink.substringAfter("mailto:").trim())
                return
            }

            val deepLinkArray = deepLink.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            // siteUrl is matched as a substring anywhere in the link. Links without it, or with no
            // path segment after the host, open in WebViewActivity.
            if (deepLinkArray.size > 3 && deepLink.contains(AppConfig.accessor.siteUrl)) {
                //  ${SITE_URL}home
                when (deepLinkArray[3]) {
                    //${SITE_URL}user/profile or ${SITE_URL}user/bookings
                    "user" -> {
                        // A "user" link with no second segment, or with a value other than
                        // profile, bookings or passes, opens nothing. All three values open
                        // ProfileActivity and differ only in the boolean extra they set.
                        if(deepLinkArray.size > 4) {
                            when (deepLinkArray[4]) {
                                "profile" -> {
                                    val intent = Intent(context, ProfileActivity::class.java)
                                    context.startActivity(intent)
                                }
                                "bookings" -> {
                                    val intent = Intent(context, ProfileActivity::class.java)
                                    intent.putExtra("isMyBookings", true)
                                    context.startActivity(intent)
                                }
                                "passes" -> {
                                    val intent = Intent(context, ProfileActivity::class.java)
                                    intent.putExtra("isMyPasses", true)
                                    context.startActivity(intent)

                                }
                            }
                        }

                    }
                    //   ${SITE_URL}about
                    "about" -> {
                        // The about and privacy pages ignore the rest of the link. Each loads a
                        // URL from AppConfig into WebViewNormalActivity with a literal title.
                        Helpers.openWebViewNormal(
                            context,
                            AppConfig.accessor.aboutUrl,
                            "About Example Group"
                        )
                    }
                    //${SITE_URL}privacy
                    "privacy" -> {
                        Helpers.openWebViewNormal(
                            context,
                            AppConfig.accessor.privacyPolicyUrl,
                            "Privacy Policy"
                        )
                    }

                    //   ${SITE_URL}events
                    "events" -> {
                        // With no second segment the event list opens. Otherwise segment 4 names
                        // an event, and the two literal values tested next open nothing.
                        if (deepLinkArray.size > 4) {
                            if(deepLinkArray[4] == "speaker" || deepLinkArray[4] == "spponsor") {

                            }
                            else {
                                // The event id is the last hyphen-separated piece of segment 4, so
                                // a slug ending in "-42" gives 42. split.size > 1 requires at
                                // least one hyphen. A non-numeric tail opens nothing.
                                val split = deepLinkArray[4].split("-")
                                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                                if (split.size > 1 && split.last().toIntOrNull() != null) {
                                    logMessage("Id",split.last())
                                    // Segment 5, when present, picks a sub-screen of the event,
                                    // and an unknown value there opens nothing. With no segment 5
                                    // the event detail screen opens.
                                    if(deepLinkArray.size > 5) {
                                        when (deepLinkArray[5]) {
                                            "agenda" -> {
                                                // The agenda, speakers, sponsors and testimonials
                                                // branches all pass the numeric event id under
                                                // "EVENT_ID" and empty name and date strings. They
                                                // differ only in target activity and HEADER_TEXT,
                                                // plus an empty EVENT_IMAGE for the agenda.
                                                val intent = Intent(context, AgendaDetailActivity::class.java)
                                                intent.putExtra("HEADER_TEXT", "Agenda")
                                                intent.putExtra("EVENT_ID", split.last().toInt())
                                                intent.putExtra("EVENT_NAME", "")
                                                intent.putExtra("EVENT_DATE", "")
                                                intent.putExtra("EVENT_IMAGE", "")
                                                context.startActivity(intent)
                                            }
                                            "speakers" -> {
                                                val intent = Intent(context, SpeakerListActivity::class.java)
                                                intent.putExtra("HEADER_TEXT", "Speaker")
                                                intent.putExtra("EVENT_ID", split.last().toInt())
                                                intent.putExtra("EVENT_NAME", "")
                                                intent.putExtra("EVENT_DATE", "")
                                                context.startActivity(intent)
                                            }
                                            "sponsors" -> {
                                                val intent = Intent(context, PartnersListActivity::class.java)
                                                intent.putExtra("HEADER_TEXT", "Confirmed Partners")
                                                intent.putExtra("EVENT_ID", split.last().toInt())
                                                intent.putExtra("EVENT_NAME", "")
                                                intent.putExtra("EVENT_DATE", "")
                                                context.startActivity(intent)
                                            }

                                            "testimonials" -> {
                                                val intent = Intent(context, TestimonialListActivity::class.java)
                                                intent.putExtra("HEADER_TEXT", "Voices")
                                                intent.putExtra("EVENT_ID", split.last().toInt())
                                                intent.putExtra("EVENT_NAME", "")
                                                intent.putExtra("EVENT_DATE", "")
                                                context.startActivity(intent)

                                            }

                                            "awards" -> {
                                                // An awards link needs segment 6 to be winners or
                                                // nominations, followed by at least one more
                                                // segment. The last segment is read with toInt, so
                                                // it must be numeric, and the segment before it
                                                // becomes TITLE. For
                                                // ".../awards/winners/best-speaker/7", TITLE is
                                                // "best-speaker" and id is 7.
                                                if(deepLinkArray.size > 6) {
                                                    if((deepLinkArray[6] == "winners" || deepLinkArray[6] == "nominations") && (deepLinkArray.size > 7)) {
                                                        val id = deepLinkArray.last().toInt()
                                                        val intent = Intent(context, NominationActivity::class.java)
                                                        intent.putExtra("TITLE", deepLinkArray[deepLinkArray.size - 2])
                                                        intent.putExtra("id", id)
                                                        context.startActivity(intent)
                                                    }
                                                }
                                            }
                                            "session" -> {
                                                // Segment 6 names the session, and its last hyphen
                                                // piece is the session id: "keynote-15" gives 15,
                                                // and a segment with no hyphen is read whole. The
                                                // event id still comes from segment 4, and FORUM_ID
                                                // is sent empty.
                                                if(deepLinkArray.size > 6) {
                                                    val splitNew = deepLinkArray[6].split("-")
                                                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                                                    val intent =
                                                        Intent(context, SessionDetailActivity::class.java)
                                                    intent.putExtra(
                                                        "EVENT_ID",
                                                        split.last().toInt()
                                                    )
                                                    intent.putExtra("FORUM_ID", "")
                                                    intent.putExtra(
                                                        "SESSION_ID",
                                                        splitNew.last().toInt()
                                                    )
                                                    context.startActivity(intent)
                                                }
                                            }
                                        }

                                    }
                                    else {
                                        // No sub-screen segment, so the event's detail screen
                                        // opens with the numeric id from segment 4.
                                        val intent =
                                            Intent(context, EventDetailActivity::class.java)
                                        logMessage("Id",split.last())
                                        intent.putExtra(
                                            "EVENT_ID",
                                            split.last().toInt()
                                        )
                                        context.startActivity(intent)
                                    }
                                }
                            }
                        }
                        else {
                            val intent =Intent(context, EventListActivity::class.java)
                            context.startActivity(intent)
                        }

                    }
                    "logout" -> {

                    }
                    "login" -> {
                        (BaseActivity.Companion).logout(true)
                    }
                    "signup" -> {
                        (BaseActivity.Companion).logout(false)
                    }
                    // /publications/<id>-<slug>/issues/<id>-<slug>/
                    "publications" -> {
                        // Publication links read ids with toInt from the first hyphen piece
                        // (split[0]), unlike events, which use the last piece, so that first piece
                        // must be numeric. A segment 4 with no hyphen, or a link with no segment
                        // 5, opens nothing. With no segment 4 the publication list opens.
                        if (deepLinkArray.size > 4) {
                            val split = deepLinkArray[4].split("-")
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (split.size > 1) {
                                logMessage("Id",split.last())
                                if(deepLinkArray.size > 5) {
                                    // "issues" opens the publication's edition screen with its id.
                                    // "issue" and "download" both open PublicationDetailActivity
                                    // with the same "Id" and "issueid" extras, and each needs a
                                    // hyphenated segment 6.
                                    if(deepLinkArray[5] == "issues") {
                                        val intent = Intent(context, PublicationEditionActivity::class.java)
                                        intent.putExtra(
                                            "Id",
                                            split[0].toInt()
                                        )
                                        context.startActivity(intent)
                                    }
                                    else if(deepLinkArray[5] == "issue" && deepLinkArray.size > 6) {
                                        // Segment 4 holds the publication id and segment 6 the
                                        // issue id. Both are taken from the first hyphen piece.
                                        val split2 = deepLinkArray[6].split("-")
                                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                                        if (split2.size > 1) {
                                            logMessage("Id",split2.last())
                                            val intentPub = Intent(context, PublicationDetailActivity::class.java)
                                            logMessage("Id",split.last())
                                            intentPub.putExtra(
                                                "Id",
                                                split[0].toInt()
                                            )
                                            intentPub.putExtra(
                                                "issueid",
                                                split2[0].toInt()
                                            )
                                            context.startActivity(intentPub)
                                        }
                                    }
                                    else if(deepLinkArray[5] == "download" && deepLinkArray.size > 6)
                                    {
                                        val split2 = deepLinkArray[6].split("-")
                                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                                        if (split2.size > 1) {
                                            logMessage("Id",split2.last())
                                            // The publication id is the first hyphen piece of
                                            // segment 4, as in the "issues" and "issue" branches.
                                            val split3 = deepLinkArray[4].split("-")
                                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                                            val intentPub = Intent(context, PublicationDetailActivity::class.java)
                                            logMessage("Id",split3[0])
                                            intentPub.putExtra(
                                                "Id",
                                                split3[0].toInt()
                                            )
                                            intentPub.putExtra(
                                                "issueid",
                                                split2[0].toInt()
                                            )
                                            context.startActivity(intentPub)
                                        }
                                    }
                                }

                            }

                        }
                        else {
                            val intent = Intent(context, PublicationListActivity::class.java)
                            context.startActivity(intent)
                        }
                    }
                    "home" -> {
                        // "home" opens DashboardActivity. Any other first segment on the site
                        // falls through to the web view.
                        val intent = Intent(context, DashboardActivity::class.java)
                        context.startActivity(intent)
                    }
                    else ->{
                        Helpers.openWebView(
                            context,
                            deepLink,
                            from
                        )// other Urls corresponding to some pages can be in web view
                    }
                }
            } else {
                Helpers.openWebView(
                    context,
                    deepLink,
                    from
                )// other Urls will be directed to web view
            }
        }


        /**
         * Opens a file through a content URI from FileProvider with the configured authority, so
         * the file must sit in a path that provider shares. Only ActivityNotFoundException is
         * caught, and it is passed to logMessage.
         */
        fun openFile(context: Context, mFilePDF: File) {
            try {
                val mime : MimeTypeMap = MimeTypeMap.getSingleton()
                val ext = MimeTypeMap.getFileExtensionFromUrl(mFilePDF.name)
                val type : String

                val uri = FileProvider.getUriForFile(context, AppConfig.accessor.fileProviderAuthority, mFilePDF)

                val intent = Intent(Intent.ACTION_VIEW)

                if(uri.toString().contains(".jpeg") || uri.toString().contains(".jpg") || uri.toString().contains(".png")) {
                    type = "image/*"
                }
                else {
                    type = "application/pdf"
                }

                intent.setDataAndType(uri, type)
                // Assigning flags replaces any earlier value. NO_HISTORY is therefore set first,
                // and the grant flags are ORed in on the next line; swapping the two lines would
                // drop the grants.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                intent.flags = intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                context.startActivity(Intent.createChooser(intent, "Open File"))

            } catch (e: ActivityNotFoundException) {
                logMessage("","Install a PDF reader here")
            }
        }


        /**
         * Builds "geo:<LatLong>?q=<PROJECTNAME>" with both values inserted unchanged. It sets the
         * package, so only that one app, not a chooser, receives the intent.
         */
        fun openMap(mContext: Context, LatLong: String, PROJECTNAME: String) {
            val gmmIntentUri =
                Uri.parse("geo:" + LatLong + "?q=" + PROJECTNAME)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            mContext.startActivity(mapIntent)
        }

        /**
         * Shares plain text made of AppConfig's shareMessage, a newline and downloadUrl, with the
         * app name as subject, through a chooser. Every exception is caught and dropped.
         */
        fun shareApp(context: Context) {
            try {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                val shareSub = context.resources?.getString(R.string.app_name)
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                val shareBody = AppConfig.accessor.shareMessage + "\n" + AppConfig.accessor.downloadUrl
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                context.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "choose one"
                    )
                )
            } catch (e: Exception) {
            }
        }

        /**
         * ACTION_SENDTO with a mailto URI limits handlers to apps for that scheme. Subject and
         * body are encoded with Uri.encode, and the recipient is inserted unchanged. With the
         * defaults the URI ends in "?subject=&body=". When no app handles it, the stack trace is
         * printed.
         */
        fun sendEmail(context: Context, Recipient: String, subject: String = "", msg: String = "") {
            try {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:"+Recipient+ "?subject=" + Uri.encode(subject) + "&body="+ Uri.encode(msg))

                context.startActivity(intent)

            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        fun hideKeyboard(view : View)
        {
            // Only the view's window token is used, so any view in the window can hide the
            // keyboard for it.
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Function: A utility function to fade in or fade out a view.
         * The View passed in must support animate() function and have the
         * setListener(AnimatorListenerAdapter object) function.
         *
         * @param view
         * An animatable view
         * @param duration
         * The time span in which the view will fade in or out. In milliseconds
         * @param visible
         * If true, the view will fade in till it reaches an alpha value of 1.0f.
         * Otherwise the will fade out till it reaches an alpha value of 0.0f.
         */
        fun fadeView(view : View, duration : Long, visible : Boolean) {
            var animator : ViewPropertyAnimator  // A temporary variable
            val listener : AnimatorListenerAdapter

            if(visible){
                // A fade-out sets GONE when the animation ends, leaving the view at alpha 0, and a
                // fade-in makes a hidden view VISIBLE at alpha 0 before it starts.
                if (view.visibility != View.VISIBLE) {
                    view.alpha = 0.0f
                    view.visibility = View.VISIBLE
                }
                // view.animate() returns the view's single ViewPropertyAnimator. Because of that,
                // setListener replaces a listener left by an earlier fadeView call on the same
                // view, and the new alpha target takes over from a running fade.
                animator = view.animate().alpha(1.0f).setDuration(duration)
                listener = ShowOnAnimationEnd(view)
            }
            else {
                animator = view.animate().alpha(0.0f).setDuration(duration)
                listener = HideOnAnimationEnd(view)
            }
            // Set the animation listener
            animator.setListener(listener)
        }

        /**
         *  A utility function to rotate a view to the given angle over the given duration.
         */
        fun rotateView(view : View, duration : Long, degrees : Float) {
            // ofFloat with one value animates from the view's current rotation to degrees. A
            // second call with the same degrees therefore shows no movement, while 180 followed by
            // 0 turns the view back.
            val objectAnimator : ObjectAnimator

            objectAnimator = ObjectAnimator.ofFloat(view, "rotation", degrees)
            objectAnimator.setDuration(duration)
            objectAnimator.start()
        }

        /**
         * An extension class for AnimatorListenerAdapter.
         * This makes the view visible when the animation ends
         *
         * @param view : The view to be hidden or shown
         */
        private class ShowOnAnimationEnd(val view : View) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.visibility = View.VISIBLE
            }
        }

        /**
         * An extension class for AnimatorListenerAdapter.
         * This makes the view hidden when the animation ends
         *
         * @param view : The view to be hidden or shown
         */
        private class HideOnAnimationEnd(val view : View) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.visibility = View.GONE
            }
        }


        /**
         * Function: Shows a toast with given message,
         * If the message is not blank.
         */
        @SuppressLint("WrongConstant")
        fun showToastIfNotEmpty(view : View, message : String) {
            // Hides the keyboard first, even when the message is empty. Only the exact empty
            // string is skipped, so a message of spaces is still shown.
            hideKeyboard(view)

            if(message != "") {
                // Cancels the previous toast so the new long toast replaces it rather than
                // queueing behind it.
                if (toast != null) {
                    toast?.cancel()
                }

                toast = Toast.makeText(view.context, message, Toast.LENGTH_LONG)
                toast?.show()
            }
        }

        /**
         * Works like showToastIfNotEmpty but shows the toast even for an empty message. The toast
         * takes its context from view.
         */
        @SuppressLint("WrongConstant")
        fun showToast(activity : Activity, view : View, message : String, button: String) {
            hideKeyboard(view)

            if (toast != null) {
                toast?.cancel()
            }

            toast = Toast.makeText(view.context, message, Toast.LENGTH_LONG)

            toast?.show()
        }

        /**
         * The one-element arrays are mutable boxes shared by the runnable and both click
         * listeners. post defers the line count until after the TextView is laid out. The array
         * starts at 0, which is what the first log call records.
         */
        fun setupReadMore( textAboutMe: TextView,  tvMore: TextView,imageview : ImageView, context : Activity) {
            val lineCount = IntArray(1)
            val maxLinesState = IntArray(1)
            logMessage("count1",lineCount[0].toString())
            textAboutMe.post(ReadMoreRunnable(lineCount, textAboutMe, tvMore, imageview, maxLinesState, context))
        }

        /**
         * Function: Logging hook; writes nothing.
         */
        fun logMessage(tag : String, message : String) {
            if (!TextUtils.isEmpty(message)) {
                TextUtils.isEmpty(message)
            }
        }

        private class ReadMoreRunnable(val lineCount: IntArray,
                                       val textAboutMe: TextView,
                                       val tvMore: TextView,
                                       val imageview: ImageView,
                                       val maxLinesState: IntArray,
                                       val context: Activity
        ) : Runnable {
            /**
             * Text longer than four lines is clipped to four and shows the more label and icon,
             * each with its own listener that shares maxLinesState. Four lines or fewer hides both
             * controls. Each run attaches fresh listeners, replacing earlier ones.
             */
            override fun run() {
                lineCount[0] = textAboutMe.lineCount
                logMessage("count", lineCount[0].toString())
                if (lineCount[0] > 4) {
                    tvMore.visibility = View.VISIBLE
                    imageview.visibility = View.VISIBLE
                    textAboutMe.maxLines = 4
                    tvMore.setOnClickListener(ExpandReadMoreListener(maxLinesState, textAboutMe, tvMore, imageview, context))
                    imageview.setOnClickListener(ExpandReadMoreListener(maxLinesState, textAboutMe, tvMore, imageview, context))
                } else {
                    tvMore.visibility = View.GONE
                    imageview.visibility = View.GONE
                }
            }
        }

        private class ExpandReadMoreListener(
                val maxLines: IntArray,
                val textAboutMe: TextView,
                val tvMore: TextView,
                val imageview: ImageView,
                val context: Activity
        ) : View.OnClickListener {

            /**
             * Toggles between a four-line cap and a 100-line cap, switching the label between
             * read_less and read_more. The icon turns to 180 degrees when expanded and back to 0
             * when collapsed. The current cap is read from the TextView only on API 16 and above;
             * below that, maxLines[0] is not updated here.
             */
            override fun onClick(v: View) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    maxLines[0] = textAboutMe.maxLines
                }
                val rotation: Float
                // Any cap other than exactly 4 counts as expanded, so the next click collapses the
                // text.
                if (maxLines[0] == 4) {
                    textAboutMe.maxLines = 100
                    tvMore.text = context.getString(R.string.read_less)
                    rotation = 180f
                } else {
                    textAboutMe.maxLines = 4
                    tvMore.text = context.getString(R.string.read_more)
                    rotation = 0f
                }
                // The icon's rotation is set at once, not animated.
                imageview.rotation = rotation
            }

        }

        /**
         * Shows a title-less dialog built from layout_custom_popup, with the title and description
         * rendered from HTML. The window background is made transparent so only the inflated
         * layout is drawn.
         */
        fun showInfoDialog(title : String, description : String, context : Activity) {
            val dialogInfo = Dialog(context, R.style.Theme_Dialog)
            dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogInfo.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val inflater = context.layoutInflater
            val mView = inflater.inflate(R.layout.layout_custom_popup, null, false)

            // The layout must contain these four ids with these view types for the casts to
            // succeed.
            val textTitle = mView.findViewById(R.id.tv_title) as AppCompatTextView
            textTitle.text = Html.fromHtml(title)

            val textDescription = mView.findViewById(R.id.tv_publication_description_popup) as AppCompatTextView
            textDescription.text = Html.fromHtml(description)

            val linkEdition = mView.findViewById(R.id.tv_close) as AppCompatTextView
            linkEdition.setOnClickListener(DismissDialogListener(dialogInfo))

            val imageCross = mView.findViewById(R.id.image_cross) as AppCompatImageView
            imageCross.setOnClickListener(DismissDialogIconListener(dialogInfo))

            dialogInfo.setContentView(mView)
            dialogInfo.setCancelable(false)
            // With cancelling turned off for back presses and outside touches, the close text and
            // the cross icon are the only ways to dismiss the dialog.
            dialogInfo.setCanceledOnTouchOutside(false)

            dialogInfo.show()
        }

        private class DismissDialogIconListener(private val dialog: Dialog): View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        }

        private class DismissDialogListener(  private val dialog: Dialog) : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        }

        fun isValidEmail(email: String): Boolean {
            // Matches the whole string against the platform's email pattern, so an empty string
            // fails.
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        fun isValidPhone(countryCode: String): Boolean {
            // Accepts exactly one non-digit character followed by 5 to 15 digits, matched against
            // the whole string. "+12345" passes, while "12345", "+1234" and "+1 23456" fail.
            val p = Pattern.compile("\\D{1}\\d{5,15}")
            val m: Matcher = p.matcher(countryCode)
            return m.matches()
        }

        fun getNotificationIcon(): Int {
            // Lollipop (API 21) and later use notification_logo; earlier versions use the launcher
            // icon.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.drawable.notification_logo else R.mipmap.ic_launcher
        }

        fun getCurrentDateTime(): String {
            var currenctDate : String? = null
            val c = Calendar.getInstance()
            // Formats the current moment in the device's default zone and locale.
            val df = SimpleDateFormat("dd MMM yyyy, hh:mm a")
            currenctDate = df.format(c.time)
            return currenctDate
        }

        /**
         * Tells the user that permissions were denied and offers to open the app's settings. The
         * dialog cannot be cancelled by back or an outside touch, so the user must choose Proceed
         * or Cancel.
         */
        fun showPermissionDialog(context : Activity) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage("You have forcefully denied some of the required permissions for this action. Please open settings, go to permissions and allow them.")
                    .setCancelable(false)
                    .setPositiveButton(
                            "Proceed",
                            OpenAppSettingsListener(context)
                    )
                    .setNegativeButton(
                            "Cancel",
                            CancelDialogListener.instance
                    )
            val alert = builder.create()
            alert.setTitle("Permissions Required")
            alert.show()
        }

        private class OpenAppSettingsListener(private val activityTemp: Activity) : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                // Targets this app's details page in system settings through a
                // "package:<packageName>" URI, adds NEW_TASK, and cancels the dialog after
                // starting it.
                val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activityTemp.packageName, null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activityTemp.startActivity(intent)
                di.cancel()
            }
        }
        /**
         * Holds no state, so one shared instance serves every dialog; all it does is cancel the
         * dialog.
         */
        private class CancelDialogListener() : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                di.cancel()
            }
            companion object {
                val instance = CancelDialogListener()
            }
        }
    }
}
