/*
 * Shows one event's agenda and keeps each session's attendance in step with the user's Google
 * Calendar. The header is first filled from intent extras. The forum detail is then loaded from
 * the network and stored through DatabaseOps, with this activity passed as the callback under the
 * name "agenda". When onSuccess receives it, bindForumDetails redraws the header and the session
 * list. Ticking a session posts the attendance change; on success the list is stored again, and
 * setSessionData starts a calendar insert or delete task on calendarService, gated by permission,
 * account and network checks whose results come back through onActivityResult. The agenda PDF
 * button downloads the file through FileSizeCallable and Downloader, or opens it once it exists.
 */
package com.jalvivel.ui.activity

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.google.api.services.calendar.model.Event
import com.google.api.services.calendar.model.EventDateTime
import com.jalvivel.R
import com.jalvivel.callback.OnItemChildClickListener
import com.jalvivel.callback.ResponseCallback
import com.jalvivel.download.Downloader
import com.jalvivel.db.entity.ForumDetailResponse
import com.jalvivel.db.entity.PublicationEditionDownloadDetail
import com.jalvivel.db.entity.SessionItem
import com.jalvivel.db.entity.UserSessionListResponse
import com.jalvivel.helper.Analytics
import com.jalvivel.helper.AppUtils
import com.jalvivel.helper.ImageLoader
import com.jalvivel.model.AttendingSessionRequest
import com.jalvivel.model.AttendingSessionRequest.UserSessionDataItem
import com.jalvivel.ui.adapter.ForumListAdapter
import com.jalvivel.ui.base.BaseActivity

import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DatabaseOps

class AgendaDetailActivity : BaseActivity(), Downloader.DownloadCallback, ResponseCallback, OnItemChildClickListener {

    /**
     * Created in bindForumDetails right after forumDetail is set, so the forumDetail?.let guards
     * elsewhere also keep setData from running before this exists.
     */
    lateinit var agendaListAdapter: ForumListAdapter
    /**
     * Holds the last response whose forum list was non-empty; it is set only in onSuccess, and
     * attendSession writes changed sessions back into it.
     */
    var forumDetail: ForumDetailResponse? = null
        private set
    /**
     * Comes from the EVENT_ID extra and defaults to 0. It keys the network load and the database
     * observe, and it is stamped on the response id before storing.
     */
    var eventId = 0
        private set
    /**
     * -1 means not measured yet; the first app bar offset callback replaces it with the bar's
     * total scroll range.
     */
    private var scrollOffset = -1
    /**
     * True while rl_heading_agenda is set visible. Because it starts true, the first offset that
     * is not fully collapsed hides the heading once.
     */
    private var expanded = true
    /**
     * This and the next three are read from intent extras and shown until the forum details
     * arrive.
     */
    private var eventName = ""
    private var eventDate = ""
    private var eventImage = ""
    private var headerText = ""


    /**
     * State 0 shows only the progress view, 1 only the list, and 2 only the empty message; any
     * other value leaves every view as it is.
     */
    private fun updateViewState(state: Int, txtMsg: String) {
        when (state) {
            0 -> {
                findViewById<RecyclerView>(R.id.rv_agenda).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.relative_progress).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_no_agenda).visibility = View.GONE
            }
            1 -> {
                findViewById<RecyclerView>(R.id.rv_agenda).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.relative_progress).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_no_agenda).visibility = View.GONE
            }
            2 -> {
                findViewById<RecyclerView>(R.id.rv_agenda).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.relative_progress).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_no_agenda).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Expects the row to have already flipped session.is_attending. It sends a one-item request;
     * on code 200 it writes the session back, redraws, stores the forum and syncs the calendar. On
     * any other code, or when offline, it undoes the flip. A null response only hides the
     * progress.
     */
    private fun attendSession(session: SessionItem, pos: Int, pagePos: Int) {
        if (isConnected) {
            showProgress()
            val sessionList = ArrayList<UserSessionDataItem>()
            sessionList.add(UserSessionDataItem(session.forum_id_id, session.session_id, session.is_attending))
            // userId must be a decimal string, or parseInt throws before any request is sent.
            val userSessionrequest = AttendingSessionRequest(Integer.parseInt(userId), sessionList)
            // Observing with this activity as owner delivers the response only while the activity
            // is active; each call starts its own observation.
            userViewModel.createUserSession(deviceIdPref, userSessionrequest).observe(this,
                    Observer<UserSessionListResponse> { response ->
                        hideProgress()
                        if (response != null) {
                            if (response.status.code == 200) {
                                // pagePos picks the forum and pos the session inside it; both
                                // indices must match forumDetail, because the list's get and set
                                // throw when an index is out of range.
                                forumDetail?.data?.forums?.get(pagePos)?.sessions?.set(pos, session)
                                forumDetail?.data?.forums?.let { agendaListAdapter.setData(it) }
                                val databaseOperations = DatabaseOps.shared
                                val forumDetailResponse = forumDetail!!
                                val appDatabase = database
                                // Passes this activity as the ResponseCallback under the name
                                // "agenda", the name that onSuccess and onError switch on.
                                databaseOperations.insertForum(forumDetailResponse, appDatabase, this@AgendaDetailActivity,
                                        this@AgendaDetailActivity, "agenda")
                                val session_title = forumDetail?.data?.forums?.get(pagePos)?.forum_title
                                // The forum title at pagePos must be non-null; it becomes
                                // sessionName, and this call leads to the calendar sync.
                                setSessionData(session, session_title!!)
                            } else {
                                revertAttendance(session)
                                if (!TextUtils.isEmpty(response.status.message)) {
                                    AppUtils.showToastIfNotEmpty(this@AgendaDetailActivity.findViewById(android.R.id.content),
                                            response.status.message)
                                }
                            }
                        }
                    })
        } else {
            revertAttendance(session)
            AppUtils.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
        }
    }

    /** Flips back the flag that the session row flipped, and redraws the rows from it. */
    private fun revertAttendance(session: SessionItem) {
        // Any value other than "attending" becomes "attending"; for example, "not-attending" turns
        // back into "attending".
        session.is_attending = if (session.is_attending == "attending") "not-attending" else "attending"
        forumDetail?.data?.forums?.let { agendaListAdapter.setData(it) }
    }

    private fun setupListeners() {
        findViewById<AppCompatImageView>(R.id.toolbar_back_agenda).setOnClickListener { finish() }
        findViewById<AppCompatImageView>(R.id.toolbar_back_white_agenda).setOnClickListener { finish() }

        // AppBarLayout reports 0 when fully expanded and minus the total scroll range when fully
        // collapsed. With a range of 300, i = -300 gives 0, so the heading shows. At i = -150 the
        // heading hides once, and the flag then skips further hides.
        findViewById<AppBarLayout>(R.id.app_bar_agenda).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (scrollOffset == -1) {
                // Measured lazily because the scroll range is only known after layout.
                setScrollOffset(appBarLayout.totalScrollRange)
            }
            if (scrollOffset + i == 0) {
                findViewById<RelativeLayout>(R.id.rl_heading_agenda).visibility = View.VISIBLE
                setExpanded(true)
            } else if (isExpanded()) {
                findViewById<RelativeLayout>(R.id.rl_heading_agenda).visibility = View.GONE
                setExpanded(false)
            }
        })

        // Without write permission it asks for it; onRequestPermissionsResult retries the download
        // for request code 200 when the permission is granted.
        findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).setOnClickListener {
            if (hasWriteStoragePermission()) {
                downloadAgendaPdf()
            } else {
                requestStoragePermission()
            }
        }
    }

    /**
     * Hands this activity itself to callers of the implemented interface that need a Context.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * Online, it shows progress and fetches the forum detail. A 200 response is only stored here;
     * the screen is drawn later, when onSuccess gets "agenda". Offline, it leaves the views alone
     * and shows the no-internet message with a settings action.
     */
    private fun loadAgenda() {
        if (isConnected) {
            updateViewState(0, "")
            val postParam = HashMap<String, String>()
            eventViewModel.getForumDetail(deviceIdPref, eventId, Integer.parseInt(userId)).observe(this,
                    Observer<ForumDetailResponse> { forumdetail ->
                        updateViewState(1, "")
                        forumdetail?.let {
                            if (it.status.code == 200) {
                                // Tags the stored record with eventId, the key that refreshAgenda
                                // later observes.
                                it.id = eventId
                                DatabaseOps.shared.insertForum(it, database, this@AgendaDetailActivity,
                                        this@AgendaDetailActivity, "agenda")
                            } else {
                                if (!TextUtils.isEmpty(it.status.message)) {
                                    AppUtils.showToastIfNotEmpty(this@AgendaDetailActivity.findViewById(android.R.id.content),
                                            it.status.message)
                                }
                            }
                        }
                    })
        } else {
            AppUtils.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
        }
    }


    /**
     * Dispatches on the clicked child view's id; item must be a SessionItem for both ids handled,
     * and clicks on other ids are ignored.
     */
    override fun onItemChildClick(position: Int, view: View, item: Any, pagePos: Int) {
        when (view.id) {
            R.id.chkbox_attendies -> attendSession(item as SessionItem, position, pagePos)
            // Opens SessionDetailActivity with the session's event, forum and session ids
            // converted to Int extras.
            R.id.ll_forum -> {
                val session = item as SessionItem
                val intent = Intent(this@AgendaDetailActivity, SessionDetailActivity::class.java)
                intent.putExtra("EVENT_ID", session.event_id_id.toInt())
                intent.putExtra("FORUM_ID", session.forum_id_id.toInt())
                intent.putExtra("SESSION_ID", session.session_id.toInt())
                startActivity(intent)
            }
        }
    }

    /**
     * Built in onCreate with the account name saved in preferences; a null selected account makes
     * syncCalendarEvent launch the picker.
     */
    private var credential: GoogleAccountCredential? = null
    /**
     * This transport and jsonFactory are used only to build calendarService in onCreate.
     */
    private val httpTransport: HttpTransport = AndroidHttp.newCompatibleTransport()
    private val jsonFactory: JsonFactory = GsonFactory.getDefaultInstance()
    /**
     * Set through setDownloader just before startDownload in downloadFile; while it is null,
     * startDownload does nothing.
     */
    private var downloader: Downloader? = null
    /**
     * Passes the source and target URIs to the downloader with a new
     * PublicationEditionDownloadDetail.
     */
    fun startDownload(url: Uri, desturl: Uri, size: Int) {
        if (downloader != null) {
            val publicationEditionDownloadDetail = PublicationEditionDownloadDetail()
            if (downloader != null) {
                downloader!!.download(url, desturl, publicationEditionDownloadDetail)
            }
        }
    }

    /**
     * Set by setSessionData; syncCalendarEvent reads it, so it must run after setSessionData or
     * the lateinit read throws.
     */
    lateinit var mSessionItem: SessionItem
    lateinit var sessionName: String

    fun setDownloader(downloader: Downloader?) {
        this.downloader = downloader
    }

    /**
     * Built in onCreate and read by both calendar tasks from their background threads.
     */
    var calendarService: com.google.api.services.calendar.Calendar? = null
        private set

    /**
     * Stores the session and title for syncCalendarEvent, then syncs only when Play Services is
     * available; otherwise it shows a message instead.
     */
    fun setSessionData(sessionItem: SessionItem, session_title: String) {
        this.mSessionItem = sessionItem
        this.sessionName = session_title
        if (checkPlayServices()) {
            syncCalendarEvent()
        } else {
            AppUtils.showToastIfNotEmpty(this@AgendaDetailActivity.findViewById(android.R.id.content),
                    "Google Play Services required: " + "after installing, close and relaunch this app.")
        }
    }

    /**
     * Saves under <external storage>/IndiaInc/<userId>/GUEST/. For example, userId "42" and
     * issueTitle "agenda.pdf" give .../IndiaInc/42/GUEST/agenda.pdf. mkdirs creates any missing
     * parent folders.
     */
    @SuppressLint("CheckResult")
    fun downloadFile(url: String, issueTitle: String) {
        val apkStorage = File(Environment.getExternalStorageDirectory().toString() +
                File.separator + "IndiaInc" + File.separator + userId + File.separator + "GUEST" + File.separator)
        if (!apkStorage.exists()) {
            apkStorage.mkdirs()
        }
        val outputFile = File(apkStorage, issueTitle)
        // Returns without downloading when the title resolves outside that folder, for example
        // "../other.pdf".
        if (!outputFile.canonicalPath.startsWith(apkStorage.canonicalPath + File.separator)) {
            return
        }
        // The size is fetched on a computation thread; the downloader is then fetched and started
        // on the main thread.
        Observable.fromCallable(FileSizeCallable(url))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Int> {
                    override fun accept(integer: Int) {
                        setDownloader(Downloader.getInstance(this@AgendaDetailActivity))
                        startDownload(Uri.parse(url), Uri.fromFile(outputFile), integer)
                    }
                })
    }

    /**
     * For "agenda", data.forums must be non-null. A non-empty list is kept and bound. An empty
     * list shows the empty state and "No Records Found." when online, or only the no-internet
     * message when offline. Other api names and other object types are ignored.
     */
    override fun onSuccess(`object`: Any, apiName: String) {

        when (apiName) {
            "agenda" -> {
                AppUtils.logMessage(apiName, "GEt All data")
                if (`object` is ForumDetailResponse) {
                    val forumDao = `object`

                    if ((forumDao.data?.forums?.size!!) > 0) {
                        forumDetail = forumDao
                        bindForumDetails()
                    } else {
                        val errorMsg: String
                        if (isConnected) {
                            updateViewState(2, "")
                            errorMsg = "No Records Found."
                        } else {
                            errorMsg = resources.getString(R.string.no_internet)
                        }
                        AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), errorMsg)
                    }
                }
            }
        }
    }

    /**
     * When the "agenda" call fails, it falls back to the stored forum for eventId through
     * refreshAgenda.
     */
    override fun onError(apiName: String) {
        when (apiName) {
            "agenda" -> {
                AppUtils.logMessage(apiName, "Data inserted successfully")
                refreshAgenda()
            }
        }
    }

    /**
     * Runs addOrUpdateCalendarEvent off the main thread. A failure is kept in exception and the
     * task is cancelled, so onCancelled runs instead of onPostExecute. The authorization screen
     * that onCancelled may open comes back as requestAuthorization, which reruns
     * syncCalendarEvent.
     */
    private class CalendarInsertTask internal constructor(activity: AgendaDetailActivity,
                                                          eventId: String,
                                                          eventName: String,
                                                          startDate: String,
                                                          endDate: String,
                                                          location: String,
                                                          sessionId: String) : AsyncTask<Void, Void, String>() {
        private val activity: AgendaDetailActivity
        private val eventId: String
        private val eventName: String
        private val startDate: String
        private val endDate: String
        private val location: String
        /**
         * Written on the background thread and read in onCancelled on the main thread.
         */
        private var exception: Exception? = null
        private val sessionId: String

        init {
            this.activity = activity
            this.eventId = eventId
            this.eventName = eventName
            this.startDate = startDate
            this.endDate = endDate
            this.location = location
            this.sessionId = sessionId
        }

        @Throws(IOException::class)
        private fun addOrUpdateCalendarEvent(): String {
            activity.getPreferences(Context.MODE_PRIVATE)
            var event = Event()
            event.id = eventId
            event.summary = eventName
            event.location = location
            val description = "Your event has been schedule for " + eventName
            event.description = description
            // DateTime parses an RFC 3339 string here, so startDate and endDate must carry date,
            // time and offset, or parsing throws.
            event.start = EventDateTime().setDateTime(DateTime(startDate))
            event.end = EventDateTime().setDateTime(DateTime(endDate))

            try {
                if (activity.calendarService?.events()?.get("primary", eventId) == null) {
                    event = activity.calendarService?.events()?.insert("primary", event)?.execute()!!
                } else {
                    event.status = "confirmed"
                    event = activity.calendarService?.events()?.update("primary", eventId, event)?.execute()!!
                }
            } catch (e: com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException) {
                AppUtils.logMessage("EventAuth", "auth error")
                event = activity.calendarService?.events()?.insert("primary", event)?.execute()!!
                AppUtils.showToastIfNotEmpty(activity.findViewById(android.R.id.content), e.message + "=cause is " + e.cause)
            } catch (e: Exception) {
                AppUtils.logMessage("Event createdEXX", e.message!!)
                // A 404 on update means no event has this id yet, so it is inserted instead. Any
                // other failure shows its message on the main thread and is thrown on.
                if (e.message?.contains("404 Not Found")!!) {
                    event = activity.calendarService?.events()?.insert("primary", event)?.execute()!!
                } else {
                    activity.runOnUiThread {
                        AppUtils.showToastIfNotEmpty(activity.findViewById(android.R.id.content), e.message + "=cause is " + e.cause)
                    }
                    // Rethrown so runEventSync can record the error and cancel the task.
                    throw e
                }
            }

            AppUtils.logMessage("Event created: %s\n", event.htmlLink)
            // Returns the event's calendar link; doInBackground passes it on to onPostExecute.
            return event.htmlLink
        }

        /**
         * Catches any failure, records it, cancels the task and returns null. Because the task is
         * cancelled, AsyncTask calls onCancelled and not onPostExecute, so the null is never
         * passed on.
         */
        private fun runEventSync(vararg voids: Void): String? {
            try {
                return addOrUpdateCalendarEvent()

            } catch (e: Exception) {
                exception = e
                cancel(true)
                return null
            }
        }

        /**
         * Confirms the addition to the user and logs a "SessionAttending"/"Added" analytics event
         * keyed by the session id.
         */
        private fun onEventSaved(outPutLink: String) {
            AppUtils.showToastIfNotEmpty(activity.findViewById(android.R.id.content), activity.getString(R.string.calendar_added))
            Analytics.logger.logCategoryEvent(activity, "SessionAttending", "Added", sessionId.toString(), activity.userId)
        }

        override fun doInBackground(vararg params: Void): String? {
            return runEventSync(*params)

        }

        /**
         * Play Services errors show the services dialog, and recoverable auth errors open the
         * authorization screen. Any other recorded error ends here after the message shown in
         * addOrUpdateCalendarEvent.
         */
        override fun onCancelled() {
            if (exception != null) {
                if (exception is GooglePlayServicesAvailabilityIOException) {
                    activity.showPlayServicesError((exception as GooglePlayServicesAvailabilityIOException)
                            .connectionStatusCode)
                } else if (exception is UserRecoverableAuthIOException) {
                    activity.startActivityForResult(
                            (exception as UserRecoverableAuthIOException).intent, SessionDetailActivity.requestAuthorization)
                }
            }
        }

        override fun onPostExecute(outputLink: String) {
            onEventSaved(outputLink)
        }


    }


    /**
     * Passes three gates in order: accounts permission (else it requests it), a selected account
     * (else the picker) and network (else a message). It then inserts the event when is_attending
     * is "attending" and deletes it for any other value.
     */
    private fun syncCalendarEvent() {
        if (hasAccountsPermission()) {
            if (credential?.selectedAccountName == null) {
                // Hides the keyboard before the account picker opens over the list.
                val recycler = findViewById<RecyclerView>(R.id.rv_agenda)
                AppUtils.hideKeyboard(recycler)
                launchAccountPicker()
            } else {

                if (isConnected) {
                    val sessionItem = mSessionItem
                    if (sessionItem.is_attending == "attending") {
                        // The time is written in India time with its +05:30 offset appended, so the
                        // value is a full RFC 3339 time for DateTime whatever the device's zone.
                        val startDate = AppUtils.formatIsoDate(sessionItem.event_start_time, "Asia/Kolkata") + "+05:30"
                        val endDate = AppUtils.formatIsoDate(sessionItem.event_end_time, "Asia/Kolkata") + "+05:30"
                        AppUtils.logMessage("startdate, enddate", "$startDate, $endDate")
                        // Built the same way as in the delete branch, so a delete targets the
                        // event an insert created. For example, event 7 and session 12 give
                        // "cita7citaa12".
                        val eventId = "cita" + sessionItem.event_id_id + "citaa" + sessionItem.session_id
                        // For example, a session title "Keynote" and an event title "Expo" give
                        // "Keynote(Expo)".
                        val eventName = sessionItem.session_title + "(" + forumDetail?.data?.meta?.event_title + ")"
                        val location = sessionItem.session_venue_name
                        val sessionId = sessionItem.session_id
                        val task = CalendarInsertTask(this@AgendaDetailActivity, eventId, eventName, startDate,
                                endDate, location, sessionId)
                        task.execute()
                    } else {
                        //delete event
                        val eventId = "cita" + sessionItem.event_id_id + "citaa" + sessionItem.session_id
                        val sessionId = sessionItem.session_id
                        CalendarDeleteTask(this@AgendaDetailActivity, eventId, sessionId).execute()
                    }
                } else {
                    AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), "No network connection available.")
                }
            }
        } else {
            requestAccountsPermission()
        }
    }

    /**
     * The chosen account comes back in onActivityResult under requestAccountPicker.
     */
    private fun launchAccountPicker() {
        startActivityForResult(credential?.newChooseAccountIntent(),
                SessionDetailActivity.requestAccountPicker)
    }

    /**
     * Deletes the session's calendar event by id, using the same cancel-and-onCancelled handling
     * as CalendarInsertTask.
     */
    private class CalendarDeleteTask internal constructor(activity: AgendaDetailActivity, eventId: String, sessionId: String) : AsyncTask<Void, Void, String>() {
        private val activity: AgendaDetailActivity
        private val eventId: String
        private var exception: Exception? = null
        private val sessionId: String

        init {
            this.activity = activity
            this.eventId = eventId
            this.sessionId = sessionId
        }

        @Throws(IOException::class)
        private fun deleteCalendarEvent(): String {
            activity.getPreferences(Context.MODE_PRIVATE)
            try {
                // Errors from the delete request are shown on the main thread and thrown on, so
                // runDeletion cancels the task and onCancelled handles them.
                activity.calendarService?.events()?.delete("primary", eventId)?.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.logMessage("Event deletedEXX", e.message!!)
                activity.runOnUiThread {
                    AppUtils.showToastIfNotEmpty(activity.findViewById(android.R.id.content), e.message!!)
                }
                throw e
            }

            AppUtils.logMessage("Event deleted: %s\n", eventId)
            return eventId
        }

        /**
         * Records the failure and cancels, so onCancelled runs in place of onPostExecute and the
         * null return is never passed on.
         */
        private fun runDeletion(vararg voids: Void): String? {
            try {
                return deleteCalendarEvent()

            } catch (e: Exception) {
                exception = e
                cancel(true)
                return null
            }
        }

        /**
         * Confirms the removal to the user and logs a "SessionAttending"/"Removed" analytics
         * event.
         */
        private fun onEventDeleted(outPutLink: String) {

            AppUtils.showToastIfNotEmpty(activity.findViewById(android.R.id.content), activity.getString(R.string.calendar_removed))
            Analytics.logger.logCategoryEvent(activity, "SessionAttending", "Removed", sessionId.toString(), activity.userId)
        }

        override fun doInBackground(vararg voids: Void): String? {
            return runDeletion(*voids)

        }

        /**
         * Handles the recorded error the same way as the insert task: the services dialog for Play
         * Services errors, or the authorization screen for recoverable auth errors.
         */
        override fun onCancelled() {
            if (exception != null) {
                if (exception is GooglePlayServicesAvailabilityIOException) {
                    activity.showPlayServicesError(
                            (exception as GooglePlayServicesAvailabilityIOException)
                                    .connectionStatusCode)
                } else if (exception is UserRecoverableAuthIOException) {
                    activity.startActivityForResult(
                            (exception as UserRecoverableAuthIOException).intent, SessionDetailActivity.requestAuthorization)
                }
            }
        }

        override fun onPostExecute(output: String) {
            onEventDeleted(output)
        }


    }

    /**
     * Reloads the agenda only for the exact string "UPDATE_AGENDA" and only while online; all
     * other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (event == "UPDATE_AGENDA") {
            if (isConnected) {
                loadAgenda()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view each time the activity comes to the foreground.
        Analytics.logger.logScreenView(this, "Event Agenda", clientId)
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times while onDestroy unregisters once, so registering is skipped
        // when this activity is already registered.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    fun getScrollOffset(): Int {
        return scrollOffset
    }

    fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Play Services: OK reruns the sync, and anything else rechecks. Account picker: a returned
     * name is set on the credential, saved, and followed by a sync; a cancel shows a message.
     * Authorization: OK reruns the sync, and anything else reopens the picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SessionDetailActivity.requestPlayServices) {
            if (resultCode != Activity.RESULT_OK) {
                checkPlayServices()
            } else {
                syncCalendarEvent()
            }
        } else if (requestCode == SessionDetailActivity.requestAccountPicker) {
            if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
                val accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                if (accountName != null) {
                    credential?.setSelectedAccountName(accountName)
                    val settings = getPreferences(Context.MODE_PRIVATE)
                    val editor = settings.edit()
                    editor.putString(SessionDetailActivity.accountNameKey, accountName)
                    // commit writes synchronously, so the saved name is in place before the sync
                    // starts; onCreate reads it back under accountNameKey.
                    editor.commit()
                    syncCalendarEvent()

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), "Account unspecified.")
            }
        } else if (requestCode == SessionDetailActivity.requestAuthorization) {
            if (resultCode != Activity.RESULT_OK) {
                launchAccountPicker()
            } else {
                syncCalendarEvent()
            }
        }
    }


    /**
     * On reconnect it reloads the agenda. On disconnect it switches to the list state, which hides
     * progress but keeps any rows already shown, and shows the no-internet message.
     */
    override fun onNetworkStateChanged(connected: Boolean) {
        if (connected) {
            loadAgenda()
        } else {
            updateViewState(1, "")
            AppUtils.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
        }
    }

    /**
     * Replaces the intent-based header with server values. meta's timezone, start and end dates,
     * image and pdf_name must be non-null, or the !! reads throw. A new layout manager and adapter
     * are attached on every call.
     */
    fun bindForumDetails() {
        updateViewState(1, "")

        findViewById<AppCompatTextView>(R.id.tv_agenda_toolbar_title).text = Html.fromHtml(forumDetail?.data?.meta?.event_title)
        findViewById<AppCompatTextView>(R.id.tv_agenda_toolbar_subtitle)
                .text = AppUtils.formatDateRange(forumDetail?.data?.meta?.event_timezone!!,
                forumDetail?.data?.meta?.event_start_date!!, forumDetail?.data?.meta?.event_end_date!!)

        findViewById<AppCompatTextView>(R.id.forum_event_name).text = Html.fromHtml(forumDetail?.data?.meta?.event_title)
        findViewById<AppCompatTextView>(R.id.forum_event_date).text = AppUtils.formatDateRange(
                forumDetail?.data?.meta?.event_timezone!!,
                forumDetail?.data?.meta?.event_start_date!!, forumDetail?.data?.meta?.event_end_date!!)
        findViewById<AppCompatTextView>(R.id.tv_title).text = forumDetail?.data?.meta?.header_text


        ImageLoader.loader.loadUrlWithScale(this, forumDetail?.data?.meta?.event_img!!,
                findViewById(R.id.iv_forum_img), ImageView.ScaleType.FIT_XY)

        // The button shows only when a PDF url is present; updateDownloadButton then sets its
        // label.
        val agendaPdfUrl = forumDetail?.data?.meta?.agenda_pdf_url
        if (!TextUtils.isEmpty(agendaPdfUrl)) {
            findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).visibility = View.GONE
        }

        // pdf_name is the file name looked up for this user to decide between the open and
        // download labels.
        updateDownloadButton(forumDetail?.data?.meta?.pdf_name!!)

        forumDetail?.let { bind ->
            setupRecyclerView(findViewById<RecyclerView>(R.id.rv_agenda),
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            agendaListAdapter = ForumListAdapter(this@AgendaDetailActivity, bind.data.forums!!, this@AgendaDetailActivity)
            findViewById<RecyclerView>(R.id.rv_agenda).adapter = agendaListAdapter

        }
    }

    /**
     * Code 200 starts the download when the permission is granted and does nothing when it is
     * denied. Code 500 opens the account picker when granted and shows the permission dialog when
     * denied. Other codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            200 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadAgendaPdf()
                }
            }
            500 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasAccountsPermission()) {
                        launchAccountPicker()
                    }
                } else {
                    AppUtils.showPermissionDialog(this)
                }
            }
        }
    }

    /**
     * Both agenda_pdf_url and pdf_name must be non-null; pdf_name serves as the saved file's name
     * and as its lookup key.
     */
    fun downloadAgendaPdf() {
        val agendaPdfUrl = forumDetail?.data?.meta?.agenda_pdf_url!!
        val pdfNamePrefix = forumDetail?.data?.meta?.pdf_name!!
        openOrDownloadPdf(agendaPdfUrl, pdfNamePrefix)
    }

    /**
     * Turns the button into an open button and makes it clickable again after openOrDownloadPdf
     * disabled it.
     */
    override fun onDownloadComplete() {
        findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).text = getString(R.string.open_agenda_pdf)
        findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).isClickable = true
    }

    /**
     * Sets the open label when a file named pdfName exists for this user, and the download label
     * otherwise.
     */
    fun updateDownloadButton(pdfName: String) {
        val mPojo = getCommonViewModel().checkGuestFileExists(pdfName, userId)
        if (mPojo.isExists) {
            findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).text = getString(R.string.open_agenda_pdf)
            findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).isClickable = true
        } else {
            findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).text = getString(R.string.download_agenda_pdf)
            findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).visibility = View.VISIBLE
        }
    }

    /**
     * EVENT_ID defaults to 0, but the four string extras must be present, or the !! reads throw.
     * They fill the header until bindForumDetails replaces it.
     */
    fun readIntentExtras() {
        eventId = intent?.getIntExtra("EVENT_ID", 0)!!
        eventName = intent?.getStringExtra("EVENT_NAME")!!
        eventDate = intent?.getStringExtra("EVENT_DATE")!!
        eventImage = intent?.getStringExtra("EVENT_IMAGE")!!
        headerText = intent?.getStringExtra("HEADER_TEXT")!!

        ImageLoader.loader.loadUrlWithScale(this, eventImage, findViewById(R.id.iv_forum_img), ImageView.ScaleType.FIT_XY)
        findViewById<AppCompatTextView>(R.id.tv_agenda_toolbar_title).text = Html.fromHtml(eventName)
        findViewById<AppCompatTextView>(R.id.tv_agenda_toolbar_subtitle).text = eventDate
        findViewById<AppCompatTextView>(R.id.forum_event_name).text = Html.fromHtml(eventName)
        findViewById<AppCompatTextView>(R.id.forum_event_date).text = eventDate
        findViewById<AppCompatTextView>(R.id.tv_title).text = headerText

    }

    /**
     * setContentView must come first so the findViewById calls that follow find views. Offline,
     * the stored forum is shown through refreshAgenda. The credential and calendarService are
     * built last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agenda_detail)

        updateViewState(0, "")
        readIntentExtras()
        setupListeners()
        if (!isConnected) {
            refreshAgenda()
        }

        val settings = getPreferences(Context.MODE_PRIVATE)
        // Restores the saved account name; with none saved, no account is selected, and the first
        // sync opens the picker. ExponentialBackOff sets the credential's retry back-off.
        credential = GoogleAccountCredential.usingOAuth2(applicationContext, SessionDetailActivity.calendarScopes.toList())
                .setBackOff(ExponentialBackOff())
                .setSelectedAccountName(settings.getString(SessionDetailActivity.accountNameKey, null))

        calendarService = com.google.api.services.calendar.Calendar.Builder(httpTransport, jsonFactory, credential)
                .setApplicationName("Summit Connect")
                .build()
    }

    /**
     * Decides by the current label: if it contains the open text, it opens the stored file.
     * Otherwise it shows the downloading text and disables clicks until onDownloadComplete, then
     * downloads from the trimmed url.
     */
    private fun openOrDownloadPdf(publicationPdfUrl: String, fileprefix: String) {
        if (findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).text.contains(getString(R.string.open_agenda_pdf))) {
            val mPojo = getCommonViewModel().checkGuestFileExists(fileprefix, userId)
            AppUtils.openFile(this@AgendaDetailActivity, mPojo.mFile)
        } else {
            findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).text = getString(R.string.downloading_publication)
            findViewById<AppCompatTextView>(R.id.tv_agenda_downloads).isClickable = false
            val dwnPdfUrl = publicationPdfUrl.trim()
            downloadFile(dwnPdfUrl, fileprefix)

        }
    }

    /**
     * Reads the stored forum for eventId, with this activity as the callback named "agenda", so
     * onSuccess binds what is found and onError handles a failure.
     */
    fun refreshAgenda() {
        DatabaseOps.shared.observeForum(database, this, this,
                "agenda", eventId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart so the bus stops sending events to a destroyed
        // activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }
}
