/*
 * Shows one session's details and lets the user mark attendance, then mirrors that choice into the
 * user's primary Google Calendar. Session data is fetched from the server in loadSessionDetail and
 * handed to DatabaseOps. It is read back through the ResponseCallback methods under the api name
 * "session", which store it in sessionDetail and render it with showSessionDetail. Toggling the
 * attend box flips is_attending, posts it to the server and, on success, calls
 * updateCalendarEvent. That method checks permission, account choice and connectivity before
 * starting AddEventTask or DeleteEventTask on a background thread. Account picking, authorization
 * and Play Services recovery return through onActivityResult, which calls updateCalendarEvent
 * again.
 */
package com.jalvivel.ui.activity

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.HttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.DateTime
import com.google.api.client.util.ExponentialBackOff
import com.google.api.services.calendar.Calendar
import com.google.api.services.calendar.CalendarScopes
import com.google.api.services.calendar.model.Event
import com.google.api.services.calendar.model.EventDateTime
import com.google.api.services.calendar.model.Events
import com.jalvivel.R
import com.jalvivel.callback.ResponseCallback
import com.jalvivel.db.entity.EventDetailDataRes
import com.jalvivel.db.entity.SessionDetailResponse
import com.jalvivel.db.entity.UserSessionListResponse
import com.jalvivel.helper.Analytics
import com.jalvivel.helper.AppUtils
import com.jalvivel.model.AttendingSessionRequest
import com.jalvivel.ui.adapter.SpeakerPagerAdapter
import com.jalvivel.ui.base.BaseActivity
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_session_detail.*
import org.greenrobot.eventbus.EventBus
import unnamed.DatabaseOps

/**
 * Implements ResponseCallback so DatabaseOps can report back to this activity. The same instance
 * is passed to DatabaseOps both as the lifecycle owner/context and as the callback.
 */
class SessionDetailActivity : BaseActivity(), ResponseCallback {

    /**
     * Built once in onCreate from credential. AddEventTask, DeleteEventTask and FetchEventsTask
     * read it from their background threads through safe calls.
     */
    var calendarService: Calendar? = null
        private set

    /**
     * Tracks whether rl_heading_session_detail is shown, so the offset listener hides it only once
     * per expansion. It starts true, so the first callback that is not fully collapsed hides the
     * heading.
     */
    private var headingVisible = true

    /**
     * The three ids come from the launching intent in readIntentExtras and are 0 when an extra is
     * missing. forumId is later replaced by the server's value, and together the ids key the
     * database lookup in loadSessionData.
     */
    private var sessionId: Int = 0
    private var eventId: Int = 0
    private var forumId: Int = 0
    /**
     * OAuth2 credential for the Calendar scope. Its account name is restored from preferences in
     * onCreate and replaced after the account picker returns. A null account name makes
     * updateCalendarEvent open the picker.
     */
    private var credential: GoogleAccountCredential? = null
    /**
     * Created with the activity and handed, with jsonFactory, to Calendar.Builder in onCreate.
     */
    private val httpTransport: HttpTransport = AndroidHttp.newCompatibleTransport()
    private val jsonFactory: JsonFactory = GsonFactory.getDefaultInstance()
    /**
     * Last response rendered on screen. submitAttendance writes this whole object back to the
     * database, and AddEventTask reads its session_id for analytics.
     */
    var sessionDetail: SessionDetailResponse? = null
        private set
    /**
     * Collapsing range of the app bar in pixels. -1 means not yet measured and is replaced on the
     * first offset callback.
     */
    private var scrollRange = -1


    /**
     * Fetches the session from the server but does not render it here. On a 200 status it hands
     * the response to DatabaseOps.insertSession with this activity as callback under "session".
     * Without a connection, only the no-internet toast with a SETTINGS action is shown, and the
     * loading overlay is left as it was.
     */
    private fun loadSessionDetail() {
        if (isConnected()) {
            setLoadingState(0, "")
            val paramsMap = HashMap<Any, Any>()
            getEventViewModel()
                .getSessionDetail(getDeviceIdPref(), sessionId, Integer.parseInt(getUserIdPref()))
                .observe(this, Observer { response: SessionDetailResponse? ->
                    setLoadingState(1, "")
                    // A null response only clears the loading overlay, and nothing else is shown.
                    response?.let { sessionDetailResponse ->
                        if (sessionDetailResponse.status.code == 200) {
                            // Each string id must be a decimal integer. Integer.parseInt throws
                            // NumberFormatException on a null or non-numeric value, and that
                            // exception escapes the observer.
                            sessionDetailResponse.eventId = Integer.parseInt(sessionDetailResponse.data?.event_id_id)
                            sessionDetailResponse.forumId = Integer.parseInt(sessionDetailResponse.data?.forum_id_id)
                            // Also updates the activity's forumId, so a later loadSessionData
                            // looks the session up by the server's forum id instead of the
                            // intent's.
                            setForumId(Integer.parseInt(sessionDetailResponse.data?.forum_id_id))
                            sessionDetailResponse.sessionId = Integer.parseInt(sessionDetailResponse.data?.session_id)

                            DatabaseOps.shared.insertSession(sessionDetailResponse, database, this@SessionDetailActivity, this, "session")
                        } else if (!TextUtils.isEmpty(sessionDetailResponse.status.message)) {
                            // Reached only for a non-200 status with a non-empty message. A
                            // non-200 status with an empty message is dropped with no feedback.
                            AppUtils.showToastIfNotEmpty(
                                findViewById(android.R.id.content),
                                sessionDetailResponse.status.message
                            )
                        }
                    }
                })
        } else {
            AppUtils.showToast(
                this,
                findViewById(android.R.id.content),
                getString(R.string.no_internet),
                "SETTINGS"
            )
        }
    }

    /**
     * Returns -1 until the first app bar offset callback stores the measured range.
     */
    fun getScrollRange(): Int {
        return scrollRange
    }

    /**
     * State 0 hides the content and shows the progress overlay, and state 1 does the reverse. Any
     * other value changes nothing.
     */
    private fun setLoadingState(state: Int, msg: String) {
        when (state) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll_session_detail).visibility=View.GONE;findViewById<RelativeLayout>(R.id.relative_progress).visibility=View.VISIBLE;
            }
            1 -> {findViewById<LinearLayout>(R.id.ll_session_detail).visibility=View.VISIBLE;findViewById<RelativeLayout>(R.id.relative_progress).visibility=View.GONE;}
        }
    }

    /**
     * Expects the caller (the checkbox click listener) to have already flipped is_attending, and
     * sends that new value as a single-item list for the current user. On a 200 status the flipped
     * flag is saved, other screens are told, and the calendar is synced. On any other status, or
     * when offline before the call, revertAttendance restores the previous value and the box.
     */
    private fun submitAttendance(sessionDetail: SessionDetailResponse.SessionDetail) {
        if (isConnected()) {
            showProgress()
            val dataItem = AttendingSessionRequest.UserSessionDataItem(
                sessionDetail.forum_id_id,
                sessionDetail.session_id,
                sessionDetail.is_attending
            )
            val userSessionList: ArrayList<AttendingSessionRequest.UserSessionDataItem> =
                ArrayList()
            userSessionList?.add(dataItem)

            // getUserIdPref must hold a decimal integer, or parseInt throws before any request is
            // made.
            val userId = Integer.parseInt(getUserIdPref())
            val request = AttendingSessionRequest(
                userId,
                userSessionList
            )
            getUserViewModel()
                .createUserSession(getDeviceIdPref(), request)
                .observe(this, Observer { response: UserSessionListResponse? ->
                    hideProgress()
                    // A null response only hides the progress. The flipped flag and the box keep
                    // their new state.
                    response?.let {
                        if (it.status.code == 200) {
                            // this.sessionDetail is non-null here because the click listener calls
                            // submitAttendance only from inside sessionDetail?.data?.run. Since
                            // the argument is that object's data, the stored copy carries the
                            // flipped flag.
                            DatabaseOps.shared.insertSession(
                                this.sessionDetail!!,
                                database,
                                this,
                                this,
                                "session"
                            )
                            // Posts a plain string on the default EventBus, so any subscriber to
                            // String events receives it.
                            EventBus.getDefault().post("UPDATE_AGENDA")
                            // Calendar sync needs Play Services. Without them, the server keeps
                            // the new attendance but the calendar is left unchanged.
                            if (checkPlayServices()) {
                                // Google Play Services are available.
                                updateCalendarEvent()
                            } else {
                                AppUtils.showToastIfNotEmpty(
                                    findViewById(android.R.id.content),
                                    "Google Play Services required: after installing, close and relaunch this app."
                                )
                            }
                        } else {
                            revertAttendance(sessionDetail)
                            if (!TextUtils.isEmpty(it.status.message)) {
                                AppUtils.showToastIfNotEmpty(
                                    findViewById(android.R.id.content),
                                    it.status.message
                                )
                            }
                        }
                    }
                })
        } else {
            revertAttendance(sessionDetail)
            AppUtils.showToast(
                this,
                findViewById(android.R.id.content),
                getString(R.string.no_internet),
                "SETTINGS"
            )
        }
    }

    /**
     * Any value other than "attending" becomes "attending". So "not-attending" turns into
     * "attending", "attending" turns into "not-attending", and the box is then set to match.
     */
    private fun revertAttendance(sessionDetail: SessionDetailResponse.SessionDetail) {
        sessionDetail.is_attending =
            if (sessionDetail.is_attending == "attending") "not-attending" else "attending"
        tv_attend_session.isChecked = sessionDetail.is_attending == "attending"
    }

    /**
     * Builds a fresh adapter on each call, so calling it again replaces the speaker pages.
     */
    private fun setupSpeakers(speakerList: ArrayList<EventDetailDataRes.SpeakerItem>) {
        val pagerAdapter = SpeakerPagerAdapter(this, this.supportFragmentManager, speakerList)
        autoscroll_speaker_viewpager.adapter = pagerAdapter
        indicator_speaker.setViewPager(autoscroll_speaker_viewpager)
    }

    /**
     * The picker's result returns to onActivityResult under requestAccountPicker, where the name
     * is saved and the sync retried.
     */
    private fun chooseAccount() {
        startActivityForResult(
            credential?.newChooseAccountIntent(),
            requestAccountPicker
        )
    }

    /**
     * Runs a chain of checks. Each failing step starts a flow that leads back here through
     * onActivityResult: no accounts permission leads to the permission request and then the
     * picker, and no selected account leads to the picker. Offline, FetchEventsTask runs and a
     * toast is shown instead. Once every check passes, is_attending picks the task: "attending"
     * adds or updates the calendar event, and any other value deletes it.
     */
    private fun updateCalendarEvent() {
        if (hasAccountsPermission()) {
            if (credential?.selectedAccountName == null) {
                // ask for user account
                chooseAccount()
            } else {
                if (isConnected()) {
                    if (sessionDetail?.data?.is_attending == "attending") {
                        // add calendar event to the chosen google account
                        sessionDetail?.data?.run {
                            // Writes the time in India time and appends its +05:30 offset to make an
                            // RFC 3339 date-time, which AddEventTask parses with DateTime, whatever
                            // the device's zone. event_timezone plays no part in it.
                            val startDate =
                                "${AppUtils.formatIsoDate(
                                    event_start_date,
                                    "Asia/Kolkata"
                                )}+05:30"

                            val endDate =
                                "${AppUtils.formatIsoDate(
                                    event_end_date,
                                    "Asia/Kolkata"
                                )}+05:30"
                            AppUtils.logMessage("startdate, enddate", "$startDate, $endDate")
                            // The calendar id is built from the event and session ids. For
                            // example, event_id_id "12" and session_id "34" give "cita12citaa34".
                            // DeleteEventTask builds the same string, so removal targets the event
                            // created here. The title is the session title followed by the event
                            // name in parentheses.
                            AddEventTask(
                                this@SessionDetailActivity,
                                "cita" + event_id_id + "citaa" + session_id,
                                "$session_title($event_name)",
                                startDate,
                                endDate,
                                session_venue_name
                            ).execute()
                        }
                    } else {
                        // delete calendar event from the chosen google account
                        sessionDetail?.data?.run {
                            // Uses the same id formula as AddEventTask. session_id is passed only
                            // for the analytics entry.
                            DeleteEventTask(
                                this@SessionDetailActivity,
                                "cita" + event_id_id + "citaa" + session_id,
                                session_id
                            ).execute()
                        }
                    }
                } else {
                    // Offline, the upcoming-events list is still requested. Its outcome is
                    // reported by its own toasts, next to the one below.
                    FetchEventsTask().execute()
                    AppUtils.showToastIfNotEmpty(
                        findViewById(android.R.id.content),
                        "No network connection available."
                    )
                }
            }
        } else {
            requestAccountsPermission()
        }

    }

    /**
     * Deletes one event from the primary calendar off the main thread. On failure, the exception
     * is kept in failure and the task cancels itself, so AsyncTask calls onCancelled instead of
     * onPostExecute. There, Play Services and authorization problems start recovery screens whose
     * results come back to the activity's onActivityResult.
     */
    private class DeleteEventTask(
        private val activity: SessionDetailActivity,
        val eventId: String,
        val sessionId: String
    ) :
        AsyncTask<Void, Void, String?>() {
        /**
         * Written on the background thread just before cancel, and read in onCancelled on the main
         * thread.
         */
        private var failure: Exception? = null

        override fun doInBackground(vararg params: Void?): String? {
            return try {
                deleteEvent()
            } catch (e: Exception) {
                failure = e
                // cancel(true) makes AsyncTask skip onPostExecute, so the null returned next never
                // reaches the !! in onPostExecute.
                cancel(true)
                null
            }
        }

        /**
         * Function to delete the event from the google account
         */
        @Throws(IOException::class)
        private fun deleteEvent(): String {
            val preferences = activity.getPreferences(Context.MODE_PRIVATE)

            // Every exception from the delete call is shown on the main thread and thrown on, so
            // the task is cancelled and onCancelled handles it.
            try {
                // With a null calendarService the safe calls skip the request, and the method
                // still returns the id as if the delete succeeded.
                activity.calendarService?.events()?.delete(
                    "primary",
                    eventId
                )?.execute()

            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.logMessage("Event deletedEXX", e.message!!)
                activity.runOnUiThread {
                    AppUtils.showToastIfNotEmpty(
                        activity.findViewById(android.R.id.content),
                        e.message!!
                    )
                }
                throw e
            }
            AppUtils.logMessage("Event deleted: %s\n", eventId)
            return eventId
        }

        /**
         * Runs on the main thread only when doInBackground finished without cancelling, so output
         * is the deleted id.
         */
        override fun onPostExecute(output: String?) {
            onEventDeleted(output!!)
        }

        /**
         * Shows the removed toast and logs a SessionAttending/Removed analytics entry keyed by
         * session id and user id.
         */
        fun onEventDeleted(output: String) {
            AppUtils.showToastIfNotEmpty(
                activity.findViewById(android.R.id.content),
                activity.getString(R.string.calendar_removed)
            )
            Analytics.logger.logCategoryEvent(
                activity,
                "SessionAttending",
                "Removed",
                sessionId,
                activity.getUserIdPref()
            )
        }

        /**
         * Only the two recoverable failure types get a follow-up. Any other failure ends with just
         * the toast that deleteEvent already posted.
         */
        override fun onCancelled() {
            if (failure != null) {
                if (failure is GooglePlayServicesAvailabilityIOException) {
                    activity.showPlayServicesError(
                        (failure as GooglePlayServicesAvailabilityIOException)
                            .connectionStatusCode
                    )
                } else if (failure is UserRecoverableAuthIOException) {
                    activity.startActivityForResult(
                        (failure as UserRecoverableAuthIOException).intent,
                        requestAuthorization
                    )

                }
            }
        }

    }

    /**
     * Creates or refreshes the session's event in the primary calendar off the main thread.
     * Because the id is fixed by the caller, repeated attends reuse one event. Failures are
     * handled as in DeleteEventTask: the exception is stored, the task cancels, and onCancelled
     * starts recovery for Play Services and authorization errors.
     */
    private class AddEventTask(
        private val activity: SessionDetailActivity,
        val eventId: String,
        val eventName: String,
        val startDate: String,
        val endDate: String,
        val location: String
    ) :
        AsyncTask<Void, Void, String?>() {
        private var failure: Exception? = null

        override fun doInBackground(vararg params: Void?): String? {
            return try {
                createOrUpdateEvent()
            } catch (e: Exception) {
                failure = e
                cancel(true)
                null
            }
        }

        /**
         * Function to create the event in google account
         */
        @Throws(IOException::class)
        private fun createOrUpdateEvent(): String {

            val preferences = activity.getPreferences(Context.MODE_PRIVATE)

            var event = Event()
            // Setting the id on the event makes an insert create it under the derived id, not one
            // the server picks.
            event.setId(eventId)
            event.setSummary(eventName)
            event.setLocation(location)
            event.setDescription("Your event has been schedule for $eventName")

            // DateTime parses the RFC 3339 strings built in updateCalendarEvent and keeps their
            // +05:30 offset. A string it cannot parse throws NumberFormatException, which
            // doInBackground catches like any other failure.
            val startTime: DateTime = DateTime(startDate)
            event.setStart(EventDateTime().setDateTime(startTime))

            val endTime: DateTime = DateTime(endDate)
            event.setEnd(EventDateTime().setDateTime(endTime))

            try {
                // get only builds a request and never executes it, so getEvent is null only when
                // calendarService is null. With a service present, the update branch always runs
                // first, and a missing event is handled by the 404 fallback below.
                val getEvent = activity.calendarService?.events()?.get(
                    "primary",
                    eventId
                )

                if (getEvent == null) {
                    event = activity.calendarService?.events()?.insert(
                        "primary",
                        event
                    )?.execute()!!
                } else {
                    // Marks the event confirmed on update, so an id whose event still exists in a
                    // cancelled state is shown as confirmed again.
                    event.setStatus("confirmed")
                    event = activity.calendarService?.events()?.update(
                        "primary",
                        eventId,
                        event
                    )?.execute()!!
                }
            } catch (e: UserRecoverableAuthIOException) {
                // An authorization failure on the update is followed by one insert attempt. If
                // that insert throws too, the exception leaves the method, and onCancelled
                // launches the authorization screen.
                AppUtils.logMessage("EventAuth", "auth error")
                event = activity.calendarService?.events()?.insert(
                    "primary",
                    event
                )?.execute()!!
                AppUtils.showToastIfNotEmpty(
                    activity.findViewById(android.R.id.content),
                    e.message!!
                )
            } catch (e: Exception) {
                AppUtils.logMessage("Event createdEXX", e.message!!)
                // Updating an id the calendar does not have fails with an HTTP 404 whose message
                // carries "404 Not Found". In that case the event is inserted instead. Any other
                // failure shows its message on the main thread and is thrown on.
                if (e.message!!
                        .contains("404 Not Found")) {
                    event = activity.calendarService?.events()?.insert(
                        "primary",
                        event
                    )?.execute()!!
                } else {
                    activity.runOnUiThread {
                        AppUtils.showToastIfNotEmpty(
                            activity.findViewById(android.R.id.content),
                            e.message!!
                        )
                    }
                    throw e
                }
            }
            // htmlLink is the event's link to the Calendar web view, as returned by the server,
            // and it becomes the task's result.
            AppUtils.logMessage("Event created: %s\n", event.htmlLink)
            return event.htmlLink
        }

        /**
         * Called only after an uncancelled run, so output is the link returned by
         * createOrUpdateEvent.
         */
        override fun onPostExecute(output: String?) {
            onEventCreated(output!!)
        }

        fun onEventCreated(output: String) {
            AppUtils.showToastIfNotEmpty(
                activity.findViewById(android.R.id.content),
                activity.getString(R.string.calendar_added)
            )
            // session_id is read from the activity when the task finishes, not when it started. If
            // data is null, the logged value is the string "null".
            Analytics.logger.logCategoryEvent(
                activity,
                "SessionAttending",
                "Added",
                activity.sessionDetail?.data?.session_id.toString(),
                activity.getUserIdPref()
            )
        }

        /**
         * As in DeleteEventTask, only Play Services and authorization failures lead to a recovery
         * screen.
         */
        override fun onCancelled() {
            if (failure != null) {
                if (failure is GooglePlayServicesAvailabilityIOException) {
                    activity.showPlayServicesError(
                        (failure as GooglePlayServicesAvailabilityIOException)
                            .connectionStatusCode
                    )
                } else if (failure is UserRecoverableAuthIOException) {
                    activity.startActivityForResult(
                        (failure as UserRecoverableAuthIOException).intent,
                        requestAuthorization
                    )

                }
            }
        }
    }

    /**
     * Handles only the "session" api with a SessionDetailResponse. When data is present, the
     * loading state is cleared, and the response is kept in sessionDetail and rendered. When data
     * is null, a toast tells apart having no records while online from having no connection. Other
     * api names or object types are ignored.
     */
    override fun onSuccess(obj: Any, apiName: String) {
        when (apiName) {
            "session" -> {
                AppUtils.logMessage("agenda", "GEt All data")

                if (obj is SessionDetailResponse) {
                    obj.let { sessionDetailResponse ->
                        sessionDetailResponse.data?.let {
                            setLoadingState(1, "")
                            sessionDetail = sessionDetailResponse
                            showSessionDetail(sessionDetailResponse)
                        } ?: run {
                            if (isConnected()) {
                                setLoadingState(1, "")
                                AppUtils.showToastIfNotEmpty(
                                    findViewById(android.R.id.content),
                                    "No Records Found."
                                )
                            } else {
                                setLoadingState(1, "")
                                AppUtils.showToastIfNotEmpty(
                                    findViewById(android.R.id.content),
                                    resources.getString(R.string.no_internet)
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * For "session", this reads the stored session back through loadSessionData, again with this
     * activity as callback. Other api names are ignored.
     */
    override fun onError(apiName: String) {
        when (apiName) {
            "session" -> {
                AppUtils.logMessage("session", "Data inserted successfully")
                loadSessionData()
            }
        }
    }

    /**
     * Looks up the stored session by the current eventId, forumId and sessionId and reports to
     * this activity under "session". It is called at start when offline and from onError.
     */
    fun loadSessionData() {
        DatabaseOps.shared.observeSession(
            database, this, this, "session",
            eventId,
            forumId,
            sessionId
        )
    }

    /**
     * Posts through runOnUiThread, so FetchEventsTask can call it from its background thread.
     */
    fun showRetrieving() {
        runOnUiThread {
            AppUtils.showToastIfNotEmpty(
                findViewById(android.R.id.content),
                "Retrieving Data...."
            )
        }
    }

    /**
     * A null list reports an error and an empty list reports no data. Otherwise the list's
     * toString is appended, for example "[Keynote (…), Panel (…)]".
     */
    fun showCalendarEvents(output: List<String>?) {
        runOnUiThread {
            var message: String
            if (output == null) {
                message = "Error Retrieving Data!"
            } else if (output.isEmpty()) {
                message = "No Data Found."
            } else {
                message = "Data retrieved using the Google Calendar API:" + output.toString()
            }
            AppUtils.showToastIfNotEmpty(findViewById<View>(android.R.id.content), message)
        }
    }

    /**
     * Unchecks the box but leaves is_attending unchanged, and posts through runOnUiThread so
     * background code can call it.
     */
    fun showAttendError(message: String) {
        runOnUiThread {
            tv_attend_session.isChecked = false
            AppUtils.showToastIfNotEmpty(
                findViewById(android.R.id.content),
                message
            )
        }
    }

    fun setScrollRange(range: Int) {
        this.scrollRange = range
    }

    /**
     * Called from loadSessionDetail with the forum id parsed from the server response.
     */
    fun setForumId(forId: Int) {
        this.forumId = forId
    }

    fun isHeadingVisible(): Boolean {
        return headingVisible
    }

    fun setHeadingVisible(b: Boolean) {
        headingVisible = b
    }

    /** Called when an activity launched here (specifically, AccountPicker
     * and authorization) exits, giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     * @param requestCode code indicating which activity result is incoming.
     * @param resultCode code indicating the result of the incoming
     * activity result.
     * @param data Intent (containing result data) returned by incoming
     * activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code matches a flow started in this class. Every successful outcome calls
        // updateCalendarEvent again, so the sync resumes where it stopped.
        when (requestCode) {
            // If the Play Services fix is declined, checkPlayServices runs again. If it is
            // accepted, the sync is retried.
            requestPlayServices -> if (resultCode != Activity.RESULT_OK) {
                checkPlayServices()
            } else {
                updateCalendarEvent()
            }
            // The picked name is set on the credential and committed under accountNameKey, which
            // onCreate reads at the next launch. commit writes synchronously, so the name is
            // stored before the retry.
            requestAccountPicker -> if (resultCode == Activity.RESULT_OK && data != null &&
                data.extras != null
            ) {
                val accountName =
                    data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                if (accountName != null) {
                    credential?.setSelectedAccountName(accountName)
                    val settings =
                        getPreferences(Context.MODE_PRIVATE)
                    val editor = settings.edit()
                    editor.putString(accountNameKey, accountName)
                    editor.commit()

                    updateCalendarEvent()

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled picker unchecks the box but leaves is_attending as already sent to
                // the server.
                tv_attend_session.isChecked = false
                AppUtils.showToastIfNotEmpty(
                    findViewById(android.R.id.content),
                    "Account unspecified."
                )
            }
            // If authorization is refused, the user is sent back to the account picker. If it is
            // granted, the sync is retried.
            requestAuthorization -> if (resultCode != Activity.RESULT_OK) {
                chooseAccount()
            } else {
                updateCalendarEvent()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 500 is handled, and any other code returns at once.
        if (requestCode != 500) {
            return
        }
        // An empty grantResults, which Android delivers when the request is interrupted, counts as
        // a denial and opens the permission dialog.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasAccountsPermission()) {
                chooseAccount()
            }
        } else {
            AppUtils.showPermissionDialog(this)
        }
    }

    /**
     * An asynchronous task that handles the Google Calendar API call.
     */
    inner class FetchEventsTask : AsyncTask<Void, Void, Void?>() {

        /**
         * Runs the fetch and the reporting on the background thread, and the show methods switch
         * to the main thread themselves. Both Google exceptions extend IOException, so they must
         * be caught before the plain IOException branch, or that branch would take them.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                showRetrieving()
                val fetchedResult: List<String>? = fetchUpcomingEvents()
                showCalendarEvents(fetchedResult)
            } catch (e: GooglePlayServicesAvailabilityIOException) {
                showPlayServicesError(e.connectionStatusCode)
            } catch (e: UserRecoverableAuthIOException) {
                startActivityForResult(
                    e.intent,
                    requestAuthorization
                )
            } catch (e: IOException) {
                showAttendError("The following error occurred: " + e.message)
            }
            return null
        }

        /**
         * Fetch a list of the next 10 events from the primary calendar.
         *
         * @return List of Strings describing returned events.
         */
        @Throws(IOException::class)
        private fun fetchUpcomingEvents(): List<String> {
            // Asks for at most 10 events that end after now in the primary calendar.
            // setSingleEvents expands recurring events into instances, which the Calendar API
            // requires before it can order by startTime.
            val now = DateTime(System.currentTimeMillis())
            var eventStrings = ArrayList<String>()
            // With a null calendarService the list stays empty, and the caller shows "No Data
            // Found.".
            calendarService?.let {

                val events: Events = it.events()
                    .list(
                        "primary"
                    )
                    .setMaxResults(10)
                    .setTimeMin(now)
                    .setOrderBy("startTime")
                    .setSingleEvents(true)
                    .execute()

                for (event in events.items) {
                    var start = event.start.dateTime
                    // Events with only a date, such as all-day events, fall back to start.date.
                    if (start == null) {
                        // All-day events have no start time, so use the start date.
                        start = event.start.date
                    }
                    // Each entry is the summary followed by the start in parentheses, for example
                    // "Keynote (…)".
                    eventStrings.add(
                        String.format(
                            "%s (%s)",
                            event.summary,
                            start
                        )
                    )
                }
            }

            return eventStrings
        }

    }

    /**
     * Must run before loadSessionData, because the lookup uses these ids. onCreate calls it first.
     */
    fun readIntentExtras() {
        eventId = intent.getIntExtra("EVENT_ID", 0)
        forumId = intent.getIntExtra("FORUM_ID", 0)
        sessionId = intent.getIntExtra("SESSION_ID", 0)

    }

    /**
     * Fills every view from response.data, and the caller must pass a response with non-null data
     * or the !! below throws. session_descriptions and event_name are rendered as HTML. The
     * attending row is hidden only when is_pass_exist is false, so a null value also shows it.
     */
    fun showSessionDetail(mForumDetailResponse: SessionDetailResponse) {
        findViewById<LinearLayout>(R.id.ll_session_detail).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tv_session_title).text =
            mForumDetailResponse.data?.session_title
        findViewById<AppCompatTextView>(R.id.tv_session_subtitle).text =
            mForumDetailResponse.data?.session_subtitle
        findViewById<AppCompatTextView>(R.id.tv_session_type).text =
            mForumDetailResponse.data?.session_type

        // Without a description, the text and both read-more controls are hidden, so no empty
        // "read more" remains.
        if (!TextUtils.isEmpty(mForumDetailResponse.data?.session_descriptions)) {
            findViewById<AppCompatTextView>(R.id.tv_event_info).text = Html.fromHtml(
                mForumDetailResponse.data?.session_descriptions
            )
            AppUtils.setupReadMore(
                findViewById(R.id.tv_event_info),
                findViewById(R.id.tv_read_more_event_detail),
                findViewById(R.id.iv_read_more_event),
                this
            )
        } else {
            findViewById<AppCompatTextView>(R.id.tv_event_info).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tv_read_more_event_detail).visibility =
                View.GONE
            findViewById<AppCompatImageView>(R.id.iv_read_more_event).visibility = View.GONE
        }

        findViewById<AppCompatTextView>(R.id.tv_location_name).text =
            mForumDetailResponse.data?.session_venue_name
        findViewById<AppCompatTextView>(R.id.tv_session_detail_header).text =
            Html.fromHtml(mForumDetailResponse.data!!.event_name)

        findViewById<AppCompatTextView>(R.id.tv_session_detail_toolbar_title).text =
            Html.fromHtml(mForumDetailResponse.data!!.event_name)

        if (mForumDetailResponse.data?.is_pass_exist == false)
            findViewById<RelativeLayout>(R.id.rl_attending).visibility = View.GONE
        else {
            findViewById<RelativeLayout>(R.id.rl_attending).visibility = View.VISIBLE
            findViewById<AppCompatCheckBox>(R.id.tv_attend_session).isChecked =
                (mForumDetailResponse.data?.is_attending == "attending")
        }

        // Date ranges are formatted in the event's own timezone, while the calendar entry built in
        // updateCalendarEvent uses fixed India time.
        findViewById<AppCompatTextView>(R.id.tv_date).text =
            AppUtils.formatDateRange(
                mForumDetailResponse.data.event_timezone,
                mForumDetailResponse.data.event_start_date,
                mForumDetailResponse.data.event_end_date
            )

        findViewById<AppCompatTextView>(R.id.tv_session_detail_toolbar_subtitle).text =
            AppUtils.formatShortDateRange(
                mForumDetailResponse.data.event_timezone,
                mForumDetailResponse.data.event_start_date,
                mForumDetailResponse.data.event_end_date
            )

        findViewById<AppCompatTextView>(R.id.tv_sessiondetail_date).text =
            AppUtils.formatShortDateRange(
                mForumDetailResponse.data.event_timezone,
                mForumDetailResponse.data.event_start_date,
                mForumDetailResponse.data.event_end_date
            )

        // Speaker views are shown only for a non-empty list. A null or empty list hides the pager,
        // its divider and its header.
        if (mForumDetailResponse.data?.speakers != null) {
            val speakerRes = mForumDetailResponse.data?.speakers
            speakerRes?.let { speakers ->
                if (speakers.size > 0) {
                    findViewById<RelativeLayout>(R.id.ll_speaker).visibility = View.VISIBLE
                    setupSpeakers(speakers)
                    findViewById<View>(R.id.v_speaker).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.ll_header_speaker).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.ll_speaker).visibility = View.GONE
                    findViewById<View>(R.id.v_speaker).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.ll_header_speaker).visibility = View.GONE
                }
            }
        } else {
            findViewById<RelativeLayout>(R.id.ll_speaker).visibility = View.GONE
            findViewById<View>(R.id.v_speaker).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ll_header_speaker).visibility = View.GONE
        }
    }

    /**
     * Every switch to online refetches from the server. Going offline clears the progress overlay
     * and shows the no-internet toast with a SETTINGS action.
     */
    override fun onNetworkStateChanged(isInternetOn: Boolean) {
        if (isInternetOn) {
            loadSessionDetail()
        } else {
            setLoadingState(1, "")
            AppUtils.showToast(
                this,
                findViewById(android.R.id.content),
                getString(R.string.no_internet),
                "SETTINGS"
            )
        }
    }

    /**
     * Order matters: the ids are read before any lookup, and the loading overlay is shown before
     * data arrives. Offline, the stored session is read at once, and this method starts no server
     * fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session_detail)
        readIntentExtras()
        setLoadingState(0, "")
        Analytics.logger.logScreenView(this, "Session Detail", getClientId())
        if (!isConnected())
            loadSessionData()

        // Initialize credentials and service object.
        val settings = getPreferences(Context.MODE_PRIVATE)
        // The credential gets exponential back-off and the account saved by the picker. When no
        // account was saved, the name is null, which later sends updateCalendarEvent to the
        // picker.
        credential = GoogleAccountCredential.usingOAuth2(
            applicationContext, Arrays.asList(*calendarScopes)
        )
            .setBackOff(ExponentialBackOff())
            .setSelectedAccountName(settings.getString(accountNameKey, null))

        // One Calendar service per activity, using the shared transport, Gson factory and this
        // credential.
        calendarService = Calendar.Builder(
            httpTransport, jsonFactory, credential
        )
            .setApplicationName("Session Planner").build()

        // The map card is always hidden on this screen.
        findViewById<CardView>(R.id.cv_session_map).visibility = View.GONE
        setupListeners()
    }

    fun setupListeners() {
        findViewById<AppBarLayout>(R.id.app_barsession_detail).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

                // The range is measured lazily, because totalScrollRange is known only after
                // layout. It is stored once and kept afterwards.
                if (this@SessionDetailActivity.getScrollRange() == -1) {
                    setScrollRange(appBarLayout.totalScrollRange)
                }

                // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so
                // the sum is 0 only when fully collapsed. For example, a range of 300 with an
                // offset of -300 shows the heading, and any other offset hides it once while it is
                // visible.
                if (this@SessionDetailActivity.getScrollRange() + verticalOffset == 0) {
                    findViewById<RelativeLayout>(R.id.rl_heading_session_detail).visibility =
                        View.VISIBLE
                    setHeadingVisible(true)
                } else if (isHeadingVisible()) {
                    findViewById<RelativeLayout>(R.id.rl_heading_session_detail).visibility =
                        View.GONE
                    setHeadingVisible(false)
                }
            }
        })

        findViewById<AppCompatImageView>(R.id.toolbar_back_session_detail).setOnClickListener {
            finish()
        }

        findViewById<AppCompatImageView>(R.id.toolbar_back_white_session_detail).setOnClickListener {
            finish()
        }

        findViewById<AppCompatCheckBox>(R.id.tv_attend_session).setOnClickListener {
            // Flips the local flag before the server call. A failed call flips it back and resets
            // the box.
            sessionDetail?.data?.run {
                this.is_attending = (
                    if (is_attending == "attending") "not-attending"
                    else "attending"
                )
                submitAttendance(this)

            }
        }
        // An empty checked-change listener. All the attend handling sits in the click listener
        // above.
        findViewById<AppCompatCheckBox>(R.id.tv_attend_session).setOnCheckedChangeListener { _, _ -> }

        findViewById<RelativeLayout>(R.id.rl_attending).setOnClickListener {
            // Clicking the row sets the box from the attending flag and syncs the calendar without
            // changing the flag. If Play Services are missing, the box is unchecked.
            tv_attend_session.isChecked =
                sessionDetail?.data?.is_attending == "attending"
            if (checkPlayServices()) {
                // Google Play Services are available.
                updateCalendarEvent()
            } else {
                tv_attend_session.isChecked =
                    false
                AppUtils.showToastIfNotEmpty(
                    findViewById(android.R.id.content),
                    "Google Play Services required: after installing, close and relaunch this app."
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Log screen event
        Analytics.logger.logScreenView(this, "Session Detail", getClientId())
    }

    /**
     * The request codes let onActivityResult tell the returning flows apart, and accountNameKey is
     * the preferences key for the chosen account. The private setters keep these values fixed
     * outside this class.
     */
    companion object {
        var requestAccountPicker = 1000
            private set
        var requestAuthorization = 1001
            private set
        var requestPlayServices = 1002
            private set
        var accountNameKey = "accountName"
            private set

        /**
         * Requests the full read/write Calendar scope, which the insert, update and delete calls
         * need.
         */
        val calendarScopes = arrayOf(CalendarScopes.CALENDAR)
    }
}
