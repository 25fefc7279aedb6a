/*
 * Builds a form in code for naming a calendar event and choosing its start and end date and time,
 * then uses the Google Calendar API client to insert that event into the primary calendar and to
 * list upcoming events. onCreate lays out the views, restores the saved account name into a
 * GoogleAccountCredential and builds the Calendar service over it. onResume then calls
 * refreshEvents, which either opens the account picker or starts LoadEventsTask. Results from the
 * picker, the authorization screen and the Play services prompt come back through
 * onActivityResult, which stores the chosen account and retries the load. Two AsyncTask inner
 * classes do the network calls off the main thread and post text back to the views through
 * runOnUiThread helpers.
 */
package com.jalvivel.ui.activity

import android.accounts.AccountManager
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.DateTime
import com.google.api.client.util.ExponentialBackOff
import com.google.api.services.calendar.Calendar
import com.google.api.services.calendar.model.Event
import com.google.api.services.calendar.model.EventDateTime
import com.jalvivel.helper.Analytics
import com.jalvivel.helper.AppUtils
import com.jalvivel.ui.base.BaseActivity

import java.io.IOException
import java.util.ArrayList
import java.util.Arrays

class CalendarSyncActivity : BaseActivity() {

    /**
     * OAuth2 credential holding the selected account. It is built in onCreate and shared by
     * calendarService and the picker intent, so an account set in onActivityResult is the one
     * every later request uses.
     */
    private var credential: GoogleAccountCredential? = null
    private var eventNameField: EditText? = null
    private var statusView: TextView? = null
    private var dataView: TextView? = null
    private var startDateView: TextView? = null
    private var endDateView: TextView? = null
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    /**
     * Built once in onCreate over credential. Both background tasks read it through
     * getCalendarService.
     */
    private var calendarService: Calendar? = null
    /**
     * Set when the picker comes back cancelled, which stops refreshEvents from reopening the
     * picker on each onResume. No code here clears it, so it stays true for the life of this
     * activity instance.
     */
    private var accountPickerCancelled = false
    /**
     * Transport and JSON factory handed to Calendar.Builder in onCreate.
     */
    private val httpTransport = AndroidHttp.newCompatibleTransport()
    private val jsonFactory: JsonFactory = GsonFactory.getDefaultInstance()

    /**
     * Dispatches on the request code given to startActivityForResult. The nested checks test the
     * Play services code first, then the picker, then authorization, and any other code is
     * ignored. Example: the picker returns RESULT_OK with an account name, the name goes into
     * credential and preferences, and refreshEvents lists that account's events.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        requestCode.also {
            if (it != REQUEST_GOOGLE_PLAY_SERVICES) {
                if (it != REQUEST_ACCOUNT_PICKER) {
                    if (it == REQUEST_AUTHORIZATION) {
                        // If authorization is declined, the user is sent back to the account
                        // picker. If it is granted, the load is retried.
                        if (resultCode != Activity.RESULT_OK) {
                            chooseAccount()
                        } else {
                            refreshEvents()
                        }
                    }
                } else if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
                    val accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                    if (accountName != null) {
                        credential?.selectedAccountName = accountName
                        // Private, activity-scoped preferences; onCreate reads the same file.
                        // commit() writes synchronously.
                        val settings = getPreferences(Context.MODE_PRIVATE)
                        val editor = settings.edit()
                        editor.putString(PREF_ACCOUNT_NAME, accountName)
                        editor.commit()
                        refreshEvents()
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    accountPickerCancelled = true
                    statusView!!.text = "Account unspecified."
                }
            } else if (resultCode != Activity.RESULT_OK) {
                checkPlayServices()
            } else {
                refreshEvents()
            }
        }
    }

    /**
     * Builds the whole view tree in code. Every child shares tlp, which gives full width and
     * wrapped height. The four date and time TextViews act as buttons and also hold the chosen
     * values, which CreateEventTask later reads back as text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logger.logScreenView(this, "Calendar Syncing", clientId)
        val activityLayout = LinearLayout(this)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        activityLayout.layoutParams = lp
        activityLayout.orientation = LinearLayout.VERTICAL
        activityLayout.setPadding(16, 16, 16, 16)
        val tlp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        eventNameField = EditText(this)
        eventNameField?.layoutParams = tlp
        eventNameField?.setPadding(16, 16, 16, 16)
        eventNameField?.hint = "event name"
        eventNameField?.gravity = Gravity.CENTER
        activityLayout.addView(eventNameField)
        startDateView = TextView(this)
        startDateView?.layoutParams = tlp
        startDateView?.setPadding(16, 16, 16, 16)
        startDateView?.setText("start date")
        startDateView?.gravity = Gravity.CENTER
        activityLayout.addView(startDateView)
        startTimeView = TextView(this)
        startTimeView?.layoutParams = tlp
        startTimeView?.setPadding(16, 16, 16, 16)
        startTimeView?.setText("start time")
        startTimeView?.gravity = Gravity.CENTER
        activityLayout.addView(startTimeView)
        endDateView = TextView(this)
        endDateView?.layoutParams = tlp
        endDateView?.setPadding(16, 16, 16, 16)
        endDateView?.setText("end date")
        endDateView?.gravity = Gravity.CENTER
        activityLayout.addView(endDateView)
        endTimeView = TextView(this)
        endTimeView?.layoutParams = tlp
        endTimeView?.setPadding(16, 16, 16, 16)
        endTimeView?.setText("end time")
        endTimeView?.gravity = Gravity.CENTER
        activityLayout.addView(endTimeView)
        val addButton = Button(this)
        addButton.layoutParams = tlp
        addButton.setPadding(16, 16, 16, 16)
        addButton.setText("Create event")
        addButton.gravity = Gravity.CENTER
        activityLayout.addView(addButton)
        statusView = TextView(this)
        statusView!!.layoutParams = tlp
        statusView!!.setTypeface(null, Typeface.BOLD)
        statusView!!.setPadding(16, 100, 16, 16)
        statusView!!.text = "Retrieving data..."
        activityLayout.addView(statusView)
        dataView = TextView(this)
        dataView!!.layoutParams = tlp
        dataView!!.setPadding(16, 16, 16, 16)
        dataView!!.isVerticalScrollBarEnabled = true
        dataView!!.movementMethod = ScrollingMovementMethod()
        activityLayout.addView(dataView)
        setContentView(activityLayout)
        // getString returns null when nothing was saved. The credential is then left without an
        // account, so refreshEvents opens the picker.
        val settings = getPreferences(Context.MODE_PRIVATE)
        // The credential requests SCOPES and retries with exponential backoff. It starts with the
        // account name saved by an earlier picker result.
        credential = GoogleAccountCredential.usingOAuth2(
                applicationContext, Arrays.asList(*SCOPES))
                .setBackOff(ExponentialBackOff())
                .setSelectedAccountName(settings.getString(PREF_ACCOUNT_NAME, null))
        calendarService = Calendar.Builder(
                httpTransport, jsonFactory, credential)
                .setApplicationName("Google Calendar API Android Quickstart")
                .build()

        // A new CreateEventTask is made on each click because an AsyncTask instance can be
        // executed only once.
        addButton.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                CreateEventTask().execute()
            }
        })
        // The dialog opens on today's date. The picker's month is zero-based, so 1 is added, and
        // values below 10 get a leading zero; monthOfYear 2 and dayOfMonth 5 give "-03-05" after
        // the year.
        startDateView?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                val c = java.util.Calendar.getInstance()
                val dialog = DatePickerDialog(this@CalendarSyncActivity,
                        object : DatePickerDialog.OnDateSetListener {
                            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                                val tmpTV = getStartDateView()
                                tmpTV?.text = "" + year + "-" +
                                        (if ((monthOfYear + 1) >= 10) (monthOfYear + 1) else "0" + (monthOfYear + 1)) + "-" +
                                        if ((dayOfMonth) >= 10) (dayOfMonth) else "0" + (dayOfMonth)
                            }
                        }, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH))
                dialog.show()
            }
        })
        // Same as the start date listener, but writes into endDateView.
        endDateView?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                val c = java.util.Calendar.getInstance()
                val dialog = DatePickerDialog(this@CalendarSyncActivity,
                        object : DatePickerDialog.OnDateSetListener {
                            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                                val tmpTV = getEndDateView()
                                tmpTV?.text = "" + year + "-" +
                                        (if ((monthOfYear + 1) >= 10) (monthOfYear + 1) else "0" + (monthOfYear + 1)) + "-" +
                                        if ((dayOfMonth) >= 10) (dayOfMonth) else "0" + (dayOfMonth)
                            }
                        }, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH))
                dialog.show()
            }
        })
        // Opens at the current time in a 12-hour dialog (false), but the listener receives
        // hourOfDay as 0–23. The text is therefore 24-hour HH:mm; 9 and 5 become "09:05", and 21
        // and 30 become "21:30".
        startTimeView?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                val c = java.util.Calendar.getInstance()
                val dialog = TimePickerDialog(this@CalendarSyncActivity,
                        object : TimePickerDialog.OnTimeSetListener {
                            override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
                                val tmpTV = getStartTimeView()
                                tmpTV?.text = "" + (if ((hourOfDay) >= 10) (hourOfDay) else "0" + (hourOfDay)) + ":" +
                                        if ((minute) >= 10) (minute) else "0" + (minute)
                            }
                        }, c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE), false)
                dialog.show()
            }
        })
        // Same as the start time listener, but writes into endTimeView.
        endTimeView?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                val c = java.util.Calendar.getInstance()
                val dialog = TimePickerDialog(this@CalendarSyncActivity,
                        object : TimePickerDialog.OnTimeSetListener {
                            override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
                                val tmpTV = getEndTimeView()
                                tmpTV?.text = "" + (if ((hourOfDay) >= 10) (hourOfDay) else "0" + (hourOfDay)) + ":" +
                                        if ((minute) >= 10) (minute) else "0" + (minute)
                            }
                        }, c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE), false)
                dialog.show()
            }
        })
    }

    /**
     * Runs on every return to the foreground, including after the picker or authorization screens
     * close. The events are reloaded only when checkPlayServices reports true.
     */
    override fun onResume() {
        super.onResume()
        if (checkPlayServices()) {
            refreshEvents()
        } else {
            statusView!!.text = "Google Play Services required: after installing, close and relaunch this app."
        }
    }

    /**
     * The picker's choice comes back to onActivityResult under REQUEST_ACCOUNT_PICKER.
     */
    private fun chooseAccount() {
        startActivityForResult(credential?.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER)
    }

    /**
     * Network changes are not acted on here. refreshEvents checks isConnected at the moment it
     * runs instead.
     */
    public override fun onNetworkStateChanged(connected: Boolean) {

    }

    /**
     * Called from LoadEventsTask's background thread, so the view updates are posted to the UI
     * thread. The data view is cleared so old results do not show during a reload.
     */
    fun showLoading() {
        runOnUiThread(object : Runnable {
            public override fun run() {
                var tmpTV = getStatusView()
                tmpTV!!.text = "Retrieving data…"
                tmpTV = getDataView()
                tmpTV!!.text = ""
            }
        })
    }

    /**
     * A null list shows an error, an empty list shows "No data found.", and otherwise the entries
     * are joined with blank lines between them; two entries A and B display as "A", an empty line,
     * then "B".
     */
    fun showEvents(events: List<String>?) {
        runOnUiThread(object : Runnable {
            public override fun run() {
                var tmpTV: TextView?
                if (events == null) {
                    tmpTV = getStatusView()
                    tmpTV!!.text = "Error retrieving data!"
                } else if (events.size == 0) {
                    tmpTV = getStatusView()
                    tmpTV!!.text = "No data found."
                } else {
                    tmpTV = getStatusView()
                    tmpTV!!.text = "Data retrieved using" + " the Google Calendar API:"
                    tmpTV = getDataView()
                    tmpTV!!.text = TextUtils.join("\n\n", events)
                }
            }
        })
    }

    /**
     * These accessors are how the inner tasks and the picker listeners reach the activity's
     * fields.
     */
    fun getCalendarService(): Calendar? {
        return calendarService
    }

    fun getEventNameField(): EditText? {
        return eventNameField
    }

    fun getStartDateView(): TextView? {
        return startDateView
    }

    fun getEndDateView(): TextView? {
        return endDateView
    }

    fun getStartTimeView(): TextView? {
        return startTimeView
    }

    fun getEndTimeView(): TextView? {
        return endTimeView
    }

    fun getDataView(): TextView? {
        return dataView
    }

    fun getStatusView(): TextView? {
        return statusView
    }

    /**
     * Posted to the UI thread because LoadEventsTask calls it from doInBackground.
     */
    fun showMessage(message: String) {
        runOnUiThread(object : Runnable {
            public override fun run() {
                val tmpTV = getStatusView()
                tmpTV!!.text = message
            }
        })
    }

    /**
     * With an account selected but no connection, only the status text changes and no task starts.
     */
    private fun refreshEvents() {
        // The absence of a selected account routes to the picker, unless the user cancelled it. The
        // picker's result then calls back into this method through onActivityResult.
        if (credential?.selectedAccountName == null) {
            if (!accountPickerCancelled) chooseAccount()
        } else {
            if (isConnected()) {
                LoadEventsTask().execute()
            } else {
                statusView!!.text = "No network connection available."
            }
        }
    }

    /**
     * onPreExecute runs on the UI thread and copies the form into strings, and doInBackground then
     * builds and inserts the event. On any exception the task stores it and calls cancel(true), so
     * onCancelled runs on the UI thread in place of onPostExecute.
     */
    private inner class CreateEventTask : AsyncTask<Void, Void, String>() {

        private var lastException: Exception? = null
        private var eventName: String = ""
        private var startDateTime: String = ""
        private var endDateTime: String = ""

        /**
         * Builds an Event from the strings captured in onPreExecute, inserts it into the "primary"
         * calendar, and returns the htmlLink from the event the server sends back. Exceptions are
         * printed and rethrown so that doInBackground can record them.
         */
        private fun insertEvent(): String {
            getPreferences(Context.MODE_PRIVATE)
            val eventSummary = "Event for $eventName"
            val location = "Mumbai - Sion"
            val description = "Your event has been schedule for $startDateTime to the $endDateTime"
            // The string constructor parses RFC 3339 text and throws if the text is malformed.
            // That exception reaches doInBackground and cancels the task.
            val startDTime = DateTime(startDateTime)
            var body: Event? = Event().setSummary(eventSummary)
                    .setLocation(location)
                    .setDescription(description)
            val start = EventDateTime().setDateTime(startDTime)
            body?.start = start
            val endDTime = DateTime(endDateTime)
            val end = EventDateTime().setDateTime(endDTime)
            body?.end = end

            try {
                body = getCalendarService()?.events()?.insert("primary", body)?.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }

            Log.e("Event created: %s\n", body!!.htmlLink)
            return body.htmlLink
        }

        /**
         * Catches every exception, not only IOException, so that parse errors also end in
         * onCancelled.
         */
        override fun doInBackground(vararg params: Void?): String? {
            try {
                return insertEvent()
            } catch (e: Exception) {
                lastException = e
                cancel(true)
                return null
            }
        }

        protected fun showResult(result: String) {
            AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), result)
        }

        /**
         * Only the Play services and recoverable-auth exceptions get a UI response. The
         * authorization intent returns under REQUEST_AUTHORIZATION, where onActivityResult calls
         * refreshEvents to reload the list rather than repeat the insert.
         */
        override fun onCancelled() {
            if (lastException != null) {
                if (lastException is GooglePlayServicesAvailabilityIOException) {
                    showPlayServicesError((lastException as GooglePlayServicesAvailabilityIOException).connectionStatusCode)
                } else if (lastException is UserRecoverableAuthIOException) {
                    startActivityForResult((lastException as UserRecoverableAuthIOException).intent, authorizationRequestCode)
                }
            }
        }

        /**
         * Passes the event link returned by insertEvent to showResult.
         */
        override fun onPostExecute(output: String) {
            showResult(output)
        }

        /**
         * Views may only be read on the UI thread, which is where this runs, before
         * doInBackground. Seconds and a fixed +05:30 offset are appended; "…-03-05", "T", "09:05"
         * gives "…-03-05T09:05:00+05:30".
         */
        override fun onPreExecute() {
            eventName = getEventNameField()?.text.toString()
            startDateTime = getStartDateView()?.text.toString() + "T" + getStartTimeView()?.text.toString() + ":00+05:30"
            endDateTime = getEndDateView()?.text.toString() + "T" + getEndTimeView()?.text.toString() + ":00+05:30"
            Log.e("startdate :", startDateTime)
            Log.e("enddate :", endDateTime)
        }
    }

    /**
     * Loads up to 10 upcoming events and reports them through the activity's UI-thread helpers.
     * Errors are handled inside doInBackground rather than by cancelling.
     */
    inner class LoadEventsTask : AsyncTask<Void?, Void?, Void?>() {

        /**
         * setSingleEvents(true) expands recurring events into separate instances, which ordering
         * by startTime needs. The result is an empty list when the service is null.
         */
        private fun fetchEventSummaries(): List<String> {
            // List the next 10 events from the primary calendar.
            val now = DateTime(System.currentTimeMillis())
            val eventStrings = ArrayList<String>()
            val calendar = getCalendarService()
            if (calendar != null) {
                val events = calendar.events().list("primary")
                        .setMaxResults(10).setTimeMin(now)
                        .setOrderBy("startTime").setSingleEvents(true).execute()
                for (event in events.items) {
                    // All-day events carry only a date and no dateTime, so the date is used as a
                    // fallback. An entry reads like "Standup (…T09:05:00…)".
                    var eventDateTime = event.start.dateTime
                    if (eventDateTime == null) {
                        eventDateTime = event.start.date
                    }
                    eventStrings.add(String.format("%s (%s)", event.summary, eventDateTime))
                }
            }
            return eventStrings
        }

        /**
         * The two specific catches must come before IOException because both are subclasses of it
         * and would otherwise be swallowed by the general message branch.
         */
        override protected fun doInBackground(vararg params: Void?): Void? {
            try {
                showLoading()
                showEvents(fetchEventSummaries())
            } catch (e: GooglePlayServicesAvailabilityIOException) {
                showPlayServicesError(e.connectionStatusCode)
            } catch (e: UserRecoverableAuthIOException) {
                startActivityForResult(e.intent, authorizationRequestCode)
            } catch (e: IOException) {
                showMessage("The following error occurred: " +
                        e.message)
            }
            return null
        }

    }

    /**
     * Request codes must stay distinct because onActivityResult tells results apart only by these
     * values. PREF_ACCOUNT_NAME is the key that onCreate reads and the picker branch writes.
     */
    companion object {
        private val REQUEST_ACCOUNT_PICKER = 1000
        private val REQUEST_AUTHORIZATION = 1001
        private val REQUEST_GOOGLE_PLAY_SERVICES = 1002
        private val PREF_ACCOUNT_NAME = "accountName"
        /**
         * Full read/write calendar scope, which the event insert needs as well as the listing.
         */
        private val SCOPES = arrayOf("https://www.googleapis.com/auth/calendar")
        /**
         * Read-only accessors that expose the private request codes outside the companion.
         */
        val authorizationRequestCode: Int
            get() = REQUEST_AUTHORIZATION

        val playServicesRequestCode: Int
            get() = REQUEST_GOOGLE_PLAY_SERVICES
    }
}
