/*
 * Shows one event pass, the holder's profile and a guest booklet that can be downloaded and then
 * opened. Pass data comes either from the network through fetchPassDetail, started when
 * onNetworkStateChanged reports online, or from the local cache through loadCachedPass. Both hand
 * this activity to DatabaseOps as the callback under the "passdetail" name, and onSuccess stores
 * the result in passDetailResponse and calls bindPassDetail. Booklet taps pass a
 * storage-permission check and reach downloadBooklet. It either opens the saved file, or measures
 * the file's size on an IO thread and starts the Downloader, whose onDownloadComplete turns the
 * button into its open state.
 */
package com.jalvivel.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import unnamed.DatabaseOps
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.jalvivel.R
import com.jalvivel.callback.ResponseCallback
import com.jalvivel.db.entity.EventDetailDataRes
import com.jalvivel.db.entity.PassDetailResponse
import com.jalvivel.db.entity.PublicationEditionDownloadDetail
import com.jalvivel.download.Downloader
import com.jalvivel.helper.Analytics
import com.jalvivel.helper.AppUtils
import com.jalvivel.helper.ImageLoader
import com.jalvivel.response.ProfileResponse
import com.jalvivel.ui.adapter.ContactsPagerAdapter
import com.jalvivel.ui.base.BaseActivity
import com.jalvivel.viewmodel.FileViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_my_pass_detail.*
import java.io.File

class MyPassDetailActivity : BaseActivity(), Downloader.DownloadCallback, ResponseCallback {
    /**
     * Backing field for fileViewModel, filled on the first read of that property.
     */
    private var commonViewModel: FileViewModel? = null
    /**
     * Set only in onSuccess when a pass with data arrives; the map, agenda and booklet handlers
     * read it and throw if they run before that.
     */
    lateinit var passDetailResponse: PassDetailResponse
    /**
     * Key for both the network request and the cache lookup; 0 when the intent has no EVENT_ID
     * extra.
     */
    var eventId = 0
    /**
     * Replaced in downloadFile just before each download; startDownload does nothing while it is
     * null.
     */
    private var downloadListener: Downloader? = null

    var headingVisible = true
    /**
     * -1 means not yet measured; the offset listener stores the app bar's total scroll range on
     * its first call and keeps that value afterwards.
     */
    var scrollRange = -1

    override fun getContext(): Context {
        return this.applicationContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_pass_detail)
        // Starts with the pass content visible and the spinner hidden; only fetchPassDetail
        // switches to the spinner while its request runs.
        setLoading(1,"")
        setupClickListeners()
        tv_view_agenda.visibility = View.GONE

        // eventId must be read before loadCachedPass, which looks the pass up by it.
        readEventIdFromIntent()
        // Only the offline case loads the cache here; the online fetch is left to
        // onNetworkStateChanged.
        if (!isConnected()) {
            loadCachedPass()
        }
    }

    override fun onDownloadComplete() {

        // This label is the exact text that openOrDownloadBooklet looks for when it chooses to
        // open the file instead of downloading it again.
        tv_guest_information_booklet.text =  getString(R.string.open_pdf_publication) + " " + this.passDetailResponse.data.gIBooklet.booklet_name
        tv_guest_information_booklet.isClickable = true
        iv_download_pass.visibility = View.GONE
    }
    /**
     * Sets the button state from whether the booklet already exists for this user. Example:
     * booklet "Guide.pdf" saved earlier gives the open text plus " Guide.pdf" and hides the icon;
     * otherwise the server's button name shows and the icon returns.
     */
    fun updateBookletButton(issueTitle: String) {

        if (fileViewModel.checkGuestFileExists(issueTitle, getUserIdPref()).isExists) {
            tv_guest_information_booklet?.text =  getString(R.string.open_pdf_publication) + " " + issueTitle
            iv_download_pass?.visibility = View.GONE
            r1_download?.isClickable = true
        } else {
            tv_guest_information_booklet?.text = passDetailResponse.data?.gIBooklet?.buttonName
            iv_download_pass?.visibility = View.VISIBLE
            iv_download_pass?.visibility = View.VISIBLE


        }
    }

    override fun onNetworkStateChanged(online: Boolean) {
        // Every return to online fetches again; going offline changes nothing here.
        if (online) {
            fetchPassDetail()
        }
    }

    private fun setLoading(isloading: Int, message: String) {
        // 0 shows the spinner and hides the pass, 1 does the reverse, any other value leaves both
        // as they are.
        when (isloading) {
            0 -> {
                ll_my_pass_detail.visibility = View.GONE
                relative_progress?.visibility = View.VISIBLE
            }
            1 -> {
                ll_my_pass_detail.visibility = View.VISIBLE
                relative_progress?.visibility = View.GONE
            }
        }

    }

    private fun fetchPassDetail() {
        if (isConnected()) {

            setLoading(0,"")

            val params = HashMap<String, String>()
            // Observed with this activity as lifecycle owner, so updates stop once it is
            // destroyed.
            getUserViewModel().getPassDetail(deviceIdPref, eventId).observe(this, Observer<PassDetailResponse> { response ->
                setLoading(1,"")

                if (response != null) {
                    if (response.status.code == 200) {
                        // The response is tagged with eventId before storing; loadCachedPass
                        // queries the cache with the same eventId.
                        response.id = eventId
                        // Nothing is bound here; binding waits for the "passdetail" callback.
                        DatabaseOps.shared.insertPassDetail(response, database, this, this, "passdetail")

                    } else if (!TextUtils.isEmpty(response.status.message)) {
                        val view = findViewById<View>(android.R.id.content)
                        AppUtils.showToastIfNotEmpty(view, response.status.message)
                    }
                }

            })

        } else {
            val view = findViewById<View>(android.R.id.content)
            val msg =  getString(R.string.no_internet)
            // Offline: a toast offers a SETTINGS action, then the cached pass is used.
            AppUtils.showToast(this@MyPassDetailActivity, view, msg, "SETTINGS")

            loadCachedPass()
        }
    }

    fun setDownloadListener(downloader: Downloader?) {
        downloadListener = downloader
    }

    fun startDownload(url: Uri, desturl: Uri, fizeSize: Int) {
        if (downloadListener != null) {
            // Only the source and target URIs reach the downloader, with an empty
            // PublicationEditionDownloadDetail.
            downloadListener?.download(url, desturl, PublicationEditionDownloadDetail())
        }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every return to the foreground, not just on creation.
        Analytics.logger.logScreenView(this, "Pass Details", getClientId())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        when (requestCode) {
            200 -> {
                // The booklet flow resumes only when the first result is a grant; a denial leaves
                // the button unchanged.
                if (!grantResults.isEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadBooklet()
                }
            }
        }
    }
    fun loadCachedPass() {

        DatabaseOps.shared.observePassDetail(database, this, this, "passdetail", eventId)

    }

    fun setupClickListeners() {

        // Show the compact heading only while the app bar is fully collapsed
        app_bar_my_pass_detail.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            if (scrollRange == -1) {
                // The range is stored once, so a later change in the app bar's size is not picked
                // up.
                scrollRange = appBarLayout.totalScrollRange
            }
            // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed; with a
            // range of 300, only an offset of -300 sums to 0 and shows the heading.
            if (scrollRange + verticalOffset == 0) {
                rl_heading_my_pass_detail.visibility = View.VISIBLE
                headingVisible = true
            } else if (headingVisible) {
                rl_heading_my_pass_detail.visibility = View.GONE
                headingVisible = false
            }
        })

        toolbar_back_my_pass_detail.setOnClickListener { finish() }
        toolbar_back_white_my_pass_detail.setOnClickListener { finish() }
        // tv_view_agenda stays hidden until bindPassDetail, so this tap needs passDetailResponse
        // to be set. parseInt throws if eventIdId is not numeric, and this screen closes after the
        // agenda opens.
        tv_view_agenda.setOnClickListener {
            val eventDetailIntent = Intent(this, AgendaDetailActivity::class.java)
            eventDetailIntent.putExtra("HEADER_TEXT", "Agenda")
            eventDetailIntent.putExtra("EVENT_ID", Integer.parseInt(passDetailResponse.data?.eventIdId))
            eventDetailIntent.putExtra("EVENT_NAME", passDetailResponse.data?.eventTitle)
            eventDetailIntent.putExtra("EVENT_DATE", tv_pass_date.text)
            eventDetailIntent.putExtra("EVENT_IMAGE", passDetailResponse.data?.eventImage)
            startActivity(eventDetailIntent)
            finish()
        }
        iv_map_detail.setOnClickListener { AppUtils.openMap(this, passDetailResponse.data.latlong, passDetailResponse.data.eventVenueName) }

        // The icon and the label share one permission-gated path; when permission is missing, the
        // flow continues in onRequestPermissionsResult.
        iv_download_pass.setOnClickListener {
            if (hasWriteStoragePermission()) {
                downloadBooklet()
            } else {
                requestStoragePermission()
            }
        }

        tv_guest_information_booklet.setOnClickListener {
            if (hasWriteStoragePermission()) {
                downloadBooklet()
            } else {
                requestStoragePermission()
            }
        }
    }

    fun readEventIdFromIntent() {
        eventId = intent?.getIntExtra("EVENT_ID", 0)!!
    }

    fun bindPassDetail(passDetailResponse: PassDetailResponse) {
        // Must run on the main thread, with passDetailResponse.data non-null.
        tv_view_agenda.visibility = View.VISIBLE
        // Until the Profile tab has saved a profile, the login data (the same JSON) stands in for it.
        val profileResponse = Gson().fromJson(appPreferences.getString("PROFILE_RESPONSE").ifEmpty { appPreferences.getString("LOGIN_RESPONSE") }, ProfileResponse::class.java)

        // The booklet state is decided first, from the file on disk.
        updateBookletButton(passDetailResponse.data.gIBooklet.booklet_name)
        tv_my_pass_detail_header.text = passDetailResponse.data?.userPassType
        tv_pass_toolbar_title.text = passDetailResponse.data?.userPassType
        ImageLoader.loader.loadUrlWithScale(this, passDetailResponse.data?.qrImage, iv_pass_img, ImageView.ScaleType.FIT_XY)
        tv_pass_detail_event_name.text = passDetailResponse.data?.eventTitle
        // The start and end dates are formatted in the event's own timezone.
        tv_pass_date.text = AppUtils.formatDateRange(passDetailResponse.data.eventTimezone, passDetailResponse.data.eventStartDate, passDetailResponse.data.eventEndDate)
        tv_passe_status.text = passDetailResponse.data?.passStatus
        // Only the exact status "In-Active" shows red; any other value, including null, shows
        // white.
        tv_passe_status.setTextColor(context.resources.getColor(if (passDetailResponse.data?.passStatus == "In-Active") R.color.red else R.color.white))
        tv_pass_date_update.text = AppUtils.formatDateTime(passDetailResponse.data.pass_updated_date)
        tv_first_name.text = profileResponse?.data?.firstName + " " + profileResponse?.data?.lastName
        tv_attending_as.text = profileResponse?.data?.company
        // A null or empty venue map URL hides the whole venue image row.
        if (TextUtils.isEmpty(passDetailResponse.data?.eventVenueMapUrl)) {
            rl_venue_img.visibility = View.GONE
        } else {
            rl_venue_img.visibility = View.VISIBLE
            ImageLoader.loader.loadUrlWithScale(this, passDetailResponse.data?.eventVenueMapUrl, iv_map_detail, ImageView.ScaleType.FIT_XY)
        }
        tv_location_detail.text = passDetailResponse.data?.eventVenueName
        tv_date.text = passDetailResponse.data?.eventAddress


        // A pass without a contactPersons list throws here.
        setupContactsPager(passDetailResponse.data?.contactPersons!!)

    }

    private fun setupContactsPager(contactPersons: ArrayList<EventDetailDataRes.ContactsItem>) {
        // A new adapter is built on each bind, and the indicator is attached to the pager again.
        val contactsPagerAdapter = ContactsPagerAdapter(this,
                supportFragmentManager, contactPersons)
        autoscroll_contact_viewpager.adapter = contactsPagerAdapter
        indicator_contact.setViewPager(autoscroll_contact_viewpager)
    }

    override fun onSuccess(obj: Any, apiName: String) {
        // Only "passdetail" results that are a PassDetailResponse are handled; other names and
        // types are ignored.
        when (apiName) {
            "passdetail" -> {
                AppUtils.logMessage(apiName, "GEt All data")
                if (obj is PassDetailResponse) {
                    val response = obj
                    // With data, the pass is stored and bound. Without data, a toast says no
                    // records when online or no internet when offline.
                    if (response.data != null) {
                        setLoading(1,"")

                        passDetailResponse = response
                        bindPassDetail(obj)

                    } else {
                        setLoading(1,"")
                        var msg = "No Records Found."
                        var view = findViewById<View>(android.R.id.content)
                        if (isConnected()) {
                            msg = "No Records Found."
                        } else {
                            setLoading(1,"")
                            msg = resources.getString(R.string.no_internet)
                        }
                        view = findViewById<View>(android.R.id.content)
                        AppUtils.showToastIfNotEmpty(view, msg)

                    }
                }

            }

        }
    }

    override fun onError(apiName: String) {
        // A failed "passdetail" call falls back to the cached pass.
        when (apiName) {
            "passdetail" -> {
                AppUtils.logMessage(apiName, "Data inserted successfully")

                loadCachedPass()

            }
        }
    }

    fun downloadBooklet() {
        // The booklet name also serves as the file name on disk.
        val fileLinkOrg = passDetailResponse.data.gIBooklet.downloadLink
        openOrDownloadBooklet(fileLinkOrg, passDetailResponse.data.gIBooklet.booklet_name)

    }

    private fun openOrDownloadBooklet(fileLinkOrg: String, passDetailResponse: String) {

        val issueTitle = passDetailResponse

        // The label decides between open and download. Example: title "Guide.pdf" with a label
        // reading the open text plus " Guide.pdf" opens the file, and a label showing the button
        // name downloads it. Only updateBookletButton or onDownloadComplete produce the open
        // label.
        if ((tv_guest_information_booklet.text).contains(getString(R.string.open_pdf_publication)+" "+issueTitle))
        {
            val isFileExist = fileViewModel.checkGuestFileExists(issueTitle, getUserIdPref())
            AppUtils.openFile(this, isFileExist.mFile)

        } else {
            val msg =  getString(R.string.downloading_publication)
            tv_guest_information_booklet?.text = msg
            // Both tap targets are disabled and the icon is hidden while downloading, so a second
            // tap cannot start another download; onDownloadComplete makes the label clickable
            // again.
            r1_download?.isClickable = false
            tv_guest_information_booklet?.isClickable = false
            iv_download_pass?.visibility = View.GONE

            downloadFile(fileLinkOrg.trim(), issueTitle)
        }
    }

    fun downloadFile(url: String, issueTitle: String) {
        // The target is a per-user GUEST folder on external storage, created if missing.
        val folder = Environment.getExternalStorageDirectory().toString() + File.separator + "IndiaInc" + File.separator + getUserIdPref() + File.separator + "GUEST" + File.separator
        File(folder).mkdirs()
        val path = File(folder, issueTitle)
        // The title comes from the server, so a title like "../x.pdf" would resolve outside the
        // folder; such paths are not downloaded and the button is reset instead.
        if (!isInsideFolder(File(folder), path)) {
            updateBookletButton(issueTitle)
            return
        }
        // The size lookup does network I/O on the IO scheduler; its result arrives on the main
        // thread, where the Downloader is fetched and started.
        Observable.fromCallable(FileSizeTask(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { fileSize: Int ->
                    setDownloadListener(Downloader.getInstance(this))
                    val uri = Uri.parse(url)
                    val target = Uri.fromFile(path)
                    startDownload(uri, target, fileSize)
                }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The added separator stops a sibling such as
     * /s/GUESTX from passing as inside /s/GUEST. Example: /s/GUEST/../x becomes /s/x and is
     * rejected.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        val basePath = folder.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }

    /**
     * Created through ViewModelProviders on first read and cached in commonViewModel; later reads
     * return the same instance.
     */
    val fileViewModel: FileViewModel
        get() {
            if (commonViewModel == null) {
                commonViewModel = ViewModelProviders.of(this).get(FileViewModel::class.java)
            }
            return commonViewModel as FileViewModel
        }
}
