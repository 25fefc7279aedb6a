/*
 * Shows one publication's latest issue, or one chosen issue, and manages downloading that issue's
 * file. Online, actionViewModel fetches a response, DatabaseOps caches it, and the cached copy
 * comes back through onSuccess, where it is bound to the views. Offline, the same cached copy is
 * read directly. issueId picks the mode: -1 reads publicationEditionDetail and any other value
 * reads publicationIssueDetailResponse, both for binding and for download. A download runs from
 * the button through downloadPublication, downloadFile, a background ContentLengthTask and
 * startDownload, and updateDownloadButton later rebuilds the button state from the saved download
 * row and the file on disk.
 */
package com.jalvivel.ui.activity

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.jalvivel.R
import com.jalvivel.callback.OnItemClickListener
import com.jalvivel.callback.ResponseCallback
import com.jalvivel.db.AppDatabase
import com.jalvivel.db.entity.PublicationEditionDetail
import com.jalvivel.db.entity.PublicationEditionDetail_Data
import com.jalvivel.db.entity.PublicationEditionDownloadDetail
import com.jalvivel.db.entity.PublicationIssueDetailResponse
import com.jalvivel.download.Downloader
import com.jalvivel.helper.AppUtils
import com.jalvivel.helper.ImageLoader
import com.jalvivel.helper.Analytics
import com.jalvivel.ui.adapter.OtherIssuesAdapter
import com.jalvivel.ui.base.BaseActivity
import com.jalvivel.viewmodel.FileViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_publication_detail.*
import unnamed.DatabaseOps
import java.io.File

/**
 * The overrides further down implement the download, response and item-click callbacks that this
 * activity is registered as.
 */
class PublicationDetailActivity : BaseActivity(), Downloader.DownloadCallback, ResponseCallback, OnItemClickListener {


    /**
     * Stays null until the first content-length result arrives in downloadFile, and
     * startDownloadIfReady checks it before any download starts.
     */
    var downloader: Downloader? = null


    private var viewModel: FileViewModel? = null

    /**
     * Creates the view model on first use, scoped to this activity, and returns that same instance
     * on every later call.
     */
    fun commonViewModel(): FileViewModel {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(FileViewModel::class.java)
        }
        return viewModel as FileViewModel
    }

    /**
     * -1 means the range is not known yet, and the first offset callback fills it in.
     */
    private var totalScrollRange = -1

    /**
     * -1 selects edition mode. The value comes from the "issueid" extra, a tapped other issue or a
     * fetched issue response, and is reset to -1 when a tap happens offline.
     */
    private var issueId: Int = -1
    /**
     * True after the heading row is made visible and false after it is hidden, so the offset
     * listener hides the row only once per collapse.
     */
    private var expanded = true
    fun setExpanded(b: Boolean) {
        this.expanded = b
    }

    fun setTotalScrollRange(i: Int) {
        this.totalScrollRange = i
    }

    fun setIssueId(issueId: Int) {
        this.issueId = issueId
    }

    fun getTotalScrollRange(): Int {
        return totalScrollRange
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    private var isLoaded = true

    /**
     * Read from the "Id" extra, with 0 if the extra is absent. Both network fetches use it.
     */
    private var publicationId: Int = 0

    /**
     * One shared instance that startDownload fills and onDownloadComplete reads back, so the
     * completion handler always refers to the most recently started download.
     */
    private var downloadDetail = PublicationEditionDownloadDetail()

    // Step 0 shows the progress view, step 1 shows the content
    private fun updateLoadingState(step: Int, message: String) {
        // Any step other than 0 or 1 leaves visibility unchanged, and the message argument does
        // not affect either branch.
        when (step) {
            0 -> {
                ns_publication_detail.visibility = View.GONE
                relative_progress.visibility = View.VISIBLE

            }
            1 -> {
                ns_publication_detail.visibility = View.VISIBLE
                relative_progress.visibility = View.GONE
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publication_detail)
        // The progress view is shown first, so nothing half-bound is visible before data arrives.
        updateLoadingState(0, "")
        setupListeners()
        AppUtils.logMessage("Userid", userId)
        publicationId = intent.getIntExtra("Id", 0)
        if (intent.hasExtra("issueid")) {
            issueId = intent.getIntExtra("issueid", -1)

        }

        // When connected, onCreate starts no load itself; the fetches are reached from
        // onNetworkStateChanged and onItemClick. Offline, the cached copy for the current mode is
        // observed instead.
        if (!isConnected()) {
            AppUtils.showToast(this, this@PublicationDetailActivity.findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")

            if (issueId == -1) {

                loadPublicationsFromDatabase()
            } else {

                loadFromDatabase()
            }

        }
    }

    fun setupListeners() {
        // verticalOffset runs from 0 when fully expanded down to minus the scroll range when fully
        // collapsed. With a range of 300, an offset of -300 sums to 0 and shows the heading row,
        // while -120 sums to 180 and hides it if it is showing.
        app_bar_publication_detail.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (getTotalScrollRange() == -1) {
                setTotalScrollRange(appBarLayout.totalScrollRange)
            }
            if ((getTotalScrollRange() + verticalOffset) == 0) {
                rl_heading_publication_detail.visibility = View.VISIBLE
                setExpanded(true)
            } else if (isExpanded()) {
                rl_heading_publication_detail.visibility = View.GONE
                setExpanded(false)
            }
        })


        // Both back buttons call onBackPressed and then finish the activity.
        toolbar_back_publication_detail.setOnClickListener {
            onBackPressed()
            finish()
        }

        toolbar_back_white_publication_detail.setOnClickListener {
            onBackPressed()
            finish()
        }
        // The id is read from the activity's intent before the local val named intent shadows it.
        // The see-all icon below does the same thing.
        tv_view_more_publication_detail.setOnClickListener {
            val id = intent.getIntExtra("Id", 0)
            val intent = Intent(this@PublicationDetailActivity, PublicationEditionActivity::class.java)
            intent.putExtra("Id", id)
            startActivity(intent)
        }
        iv_publication_detail_seeall.setOnClickListener {
            val id = intent.getIntExtra("Id", 0)
            val intent = Intent(this@PublicationDetailActivity, PublicationEditionActivity::class.java)
            intent.putExtra("Id", id)
            startActivity(intent)
        }
        // Without write permission, a request is made instead. onRequestPermissionsResult retries
        // the download only for request code 200.
        rl_download_btn.setOnClickListener {
            if (hasWriteStoragePermission()) {
                downloadPublication()
            } else {
                requestStoragePermission()
            }

        }
    }

    fun downloadPublication() {

        // The mode decides which response supplies the URL and title. The matching lateinit must
        // already have been set by onSuccess, or accessing it throws.
        if (issueId == -1) {
            onDownloadClick(publicationEditionDetail?.data?.latestissue?.download_url,
                    publicationEditionDetail!!.data!!.latestissue!!.issue_title)
        } else {
            onDownloadClick(publicationIssueDetailResponse.data.latestissue.download_url,
                    publicationIssueDetailResponse.data.latestissue.issue_title)
        }


    }


    private fun onDownloadClick(download_url: String?, issue_title: String?) {
        // The button text acts as the state. Text containing the open_pdf string means the file is
        // finished, so it is opened; any other text starts a new download.
        if (tv_download.text.contains(getString(R.string.open_pdf))) {
            val file = commonViewModel().checkFileExists(issue_title, userId)
            AppUtils.openFile(this@PublicationDetailActivity, file.mFile)
        } else {
            // Disabling the button stops a second tap from starting a parallel download while the
            // size lookup and the download run.
            tv_download.text = getString(R.string.downloading_publication)
            rl_download_btn.isClickable = false
            iv_download.visibility = View.GONE
            downloadFile(download_url!!.trim(), issue_title!!)
        }
    }

    fun downloadFile(downloadUrl: String, mFileName: String) {
        // The target path is external storage/IndiaInc/<userId>/<issue title>. For example, userId
        // 42 and title Issue.pdf give .../IndiaInc/42/Issue.pdf.
        val newFolder = "IndiaInc" + File.separator + userId
        val rootDir = File(Environment.getExternalStorageDirectory().toString() +
                File.separator + newFolder + File.separator)
        // mkdirs returns false when the folder already exists, and that result is not needed here.
        rootDir.mkdirs()
        val mFile = File(rootDir, mFileName)
        // A title that resolves outside the user folder, such as one containing "../", is refused,
        // and the button goes back to its idle download state.
        if (!isInsideDirectory(rootDir, mFile)) {
            tv_download.text = getString(R.string.download_publication)
            rl_download_btn.isClickable = true
            iv_download.visibility = View.VISIBLE
            return
        }
        // The size lookup opens a network connection, so it runs on the io scheduler and the
        // result is handled on the main thread. No error handler is given to subscribe.
        Single.fromCallable(ContentLengthTask(downloadUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fileSize: Int ->
                    downloader = Downloader.getInstance(this);
                    // fileSize is the server-reported content length (URLConnection reports -1
                    // when it is unknown). startDownload stores it, and updateDownloadButton
                    // compares it with the file length.
                    startDownloadIfReady(Uri.parse(downloadUrl), Uri.fromFile(mFile), fileSize)
                })
    }

    /**
     * Both paths are made canonical, so "." and ".." parts are resolved before comparing.
     */
    private fun isInsideDirectory(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        val filePath = file.canonicalPath
        // The trailing separator keeps /x/IndiaInc/420/a from matching the folder /x/IndiaInc/42,
        // because the file must sit strictly under dirPath.
        return filePath.startsWith(dirPath + File.separator)
    }

    /**
     * Starts only once downloader exists, which the subscriber above sets just before calling
     * this.
     */
    fun startDownloadIfReady(relPath: Uri, destPath: Uri, fileSize: Int) {
        if (downloader != null) {
            startDownload(relPath, destPath, fileSize);
        }
    }


    /**
     * Copies the current mode's issue fields into the shared download row.
     */
    fun startDownload(relPath: Uri, destPath: Uri, fileSize: Int) {
        if (issueId == -1) {
            downloadDetail.data.latestissue.image = publicationEditionDetail.data.latestissue.image
            downloadDetail.data.latestissue.issue_title = publicationEditionDetail.data.latestissue.issue_title
            downloadDetail.data.latestissue.publication_title = publicationEditionDetail.data.latestissue.publication_title
            // parseInt throws NumberFormatException if publication_id_id is not numeric.
            downloadDetail.pulication_id = Integer.parseInt(publicationEditionDetail.data.latestissue.publication_id_id)
            downloadDetail.issue_id = publicationEditionDetail.data.latestissue.issue_id
            downloadDetail.data.latestissue.issue_month = publicationEditionDetail.data.latestissue.issue_month
            downloadDetail.data.latestissue.issue_year = publicationEditionDetail.data.latestissue.issue_year
            downloadDetail.data.latestissue.publication_subtitle = publicationEditionDetail.data.latestissue.publication_subtitle
            downloadDetail.data.latestissue.issue_asset_type = publicationEditionDetail.data.latestissue.issue_asset_type
        } else {
            downloadDetail.data.latestissue.image = publicationIssueDetailResponse.data.latestissue.image
            downloadDetail.data.latestissue.issue_title = publicationIssueDetailResponse.data.latestissue.issue_title
            downloadDetail.data.latestissue.publication_title = publicationIssueDetailResponse.data.latestissue.publication_title
            downloadDetail.pulication_id = Integer.parseInt(publicationIssueDetailResponse.data.latestissue.publication_id_id)
            downloadDetail.issue_id = publicationIssueDetailResponse.data.latestissue.issue_id
            downloadDetail.data.latestissue.issue_month = publicationIssueDetailResponse.data.latestissue.issue_month
            downloadDetail.data.latestissue.issue_year = publicationIssueDetailResponse.data.latestissue.issue_year
            downloadDetail.data.latestissue.publication_subtitle = publicationIssueDetailResponse.data.latestissue.publication_subtitle
            downloadDetail.data.latestissue.issue_asset_type = publicationIssueDetailResponse.data.latestissue.issue_asset_type
        }

        // The info text set here is the downloading_publication string. updateDownloadButton later
        // matches that text and compares size with the file length to decide whether the file is
        // complete.
        downloadDetail.userId = userId
        downloadDetail.size = fileSize.toLong()
        downloadDetail.info = getString(R.string.downloading_publication)
        downloadDetail.data.latestissue.Storage_downLoadUrl = destPath.path
        // The row is inserted before the download starts, so onDownloadComplete has a row to
        // update by publication, issue and user.
        DatabaseOps.shared.insertEditionDownload(downloadDetail, (AppDatabase.Companion).getDatabase(this))
        downloader?.download(relPath, destPath, downloadDetail)
    }

    override fun onResume() {
        super.onResume()
        Analytics.logger.logScreenView(this, "PublicationEdition Detail", clientId)
    }

    /**
     * Switches the button to open mode and re-enables it.
     */
    override fun onDownloadComplete() {
        tv_download.text = getString(R.string.open_pdf)
        rl_download_btn.isClickable = true
        iv_download.visibility = View.GONE
        // Storing the open_pdf_publication string marks the row as finished, and
        // updateDownloadButton reads it on later visits.
        DatabaseOps.shared.updateEditionDownload(downloadDetail.pulication_id, downloadDetail.issue_id, userId, getString(R.string.open_pdf_publication), (AppDatabase.Companion).getDatabase(this))
        Analytics.logger.logCategoryEvent(this, "PublicationDetail", "Publication Download-" + downloadDetail.data.latestissue.publication_id_id, downloadDetail.data.latestissue.publication_id_id + "-" + downloadDetail.data.latestissue.issue_id, userId)

    }


    /**
     * Observes the cached issue for publicationId and issueId under the same key that onSuccess
     * and onError switch on.
     */
    private fun loadFromDatabase() {
        DatabaseOps.shared.observeEditionIssue(
                database,
                this@PublicationDetailActivity,
                this@PublicationDetailActivity,
                "PUBLICATION_ISSUE_DETAIL",
                publicationId, issueId)

    }

    /**
     * Online, this fetches the issue and caches it on status 200; the binding happens later in
     * onSuccess. Offline, it falls back to the cached issue.
     */
    private fun loadIssueDetail(id: Int) {
        if (isConnected()) {
            updateLoadingState(0, "")
            actionViewModel.getPublicationIssueDetail((publicationId), (id), deviceIdPref).observe(this@PublicationDetailActivity, object : Observer<PublicationIssueDetailResponse> {
                override fun onChanged(publicationIssueDetailResponse: PublicationIssueDetailResponse?) {
                    updateLoadingState(1, "")
                    if (publicationIssueDetailResponse != null) {
                        if (publicationIssueDetailResponse.status.code == 200) {
                            // issueId is taken from the response before it is cached, so the
                            // issueId check in onSuccess matches this response.
                            setIssueId(publicationIssueDetailResponse?.data?.latestissue?.issue_id!!)
                            // The response is stamped with its issue and publication ids, which
                            // appear to serve as its cache keys.
                            publicationIssueDetailResponse.issueId = publicationIssueDetailResponse?.data?.latestissue?.issue_id!!
                            publicationIssueDetailResponse.publicationId = Integer.parseInt(publicationIssueDetailResponse?.data?.latestissue?.publication_id_id)
                            // The activity is passed as both callback arguments together with the
                            // key that routes results to onSuccess and onError.
                            DatabaseOps.shared.insertIssue(publicationIssueDetailResponse, database,
                                    this@PublicationDetailActivity, this@PublicationDetailActivity, "PUBLICATION_ISSUE_DETAIL")
                        } else if (!TextUtils.isEmpty(publicationIssueDetailResponse.status.message)) {
                            AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), publicationIssueDetailResponse.status.message)
                        }
                    }
                }
            })
        } else {
            AppUtils.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
            loadFromDatabase()
        }
    }

    /**
     * Results are routed by api name. A payload of the wrong type for its name falls through to
     * the "No Records Found." toast, and an unknown name returns silently.
     */
    override fun onSuccess(data: Any, apiName: String) {
        when (apiName) {
            "PUBLICATION_ISSUE_DETAIL" -> {
                if (data is PublicationIssueDetailResponse) {
                    AppUtils.logMessage("PUBLICATION_ISSUE_DETAIL", Gson().toJson(data))
                    updateLoadingState(1, "")
                    // An issue response whose issueId differs from the current one is not bound,
                    // so a late result for a previously tapped issue cannot replace the current
                    // one.
                    if (issueId == data.issueId) {
                        publicationIssueDetailResponse = data
                        this.isLoaded = true
                        bindIssueDetail(publicationIssueDetailResponse)
                    }
                    return
                }
            }
            "publications" -> {
                if (data is PublicationEditionDetail) {
                    AppUtils.logMessage("PUBLICATION_EDITION_DETAIL", Gson().toJson(data))
                    updateLoadingState(1, "")
                    publicationEditionDetail = data
                    this.isLoaded = true
                    bindEditionDetail(publicationEditionDetail)
                    return
                }
            }
            else -> return
        }
        AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), "No Records Found.")
    }

    /**
     * An issue error falls back to the cached issue, and an edition error falls back to the cached
     * edition, both observed under the same keys.
     */
    override fun onError(apiName: String) {
        when (apiName) {
            "PUBLICATION_ISSUE_DETAIL" -> {
                AppUtils.logMessage("PUBLICATION_ISSUE_DETAIL", "Data inserted successfully")
                loadFromDatabase()
            }
            "publications" -> {
                AppUtils.logMessage("PUBLICATION_EDITION_DETAIL", "Data inserted successfully")
                loadPublications()
            }
        }

    }

    /**
     * Reads the publication id from the "Id" extra, which is the same value onCreate stored in
     * publicationId.
     */
    private fun loadPublicationsFromDatabase() {
        DatabaseOps.shared.observeEditionDetail(
                database,
                this@PublicationDetailActivity,
                this@PublicationDetailActivity, "publications", intent.getIntExtra("Id", 0))
    }

    /**
     * Makes the same observeEditionDetail call as loadPublicationsFromDatabase.
     */
    private fun loadPublications() {
        DatabaseOps.shared.observeEditionDetail(
                database,
                this@PublicationDetailActivity,
                this@PublicationDetailActivity, "publications", intent.getIntExtra("Id", 0))
    }

    /**
     * Assigned only in the "publications" branch of onSuccess.
     */
    lateinit var publicationEditionDetail: PublicationEditionDetail

    /**
     * Returns the application context, not the activity.
     */
    override fun getContext(): Context {
        return applicationContext
    }

    /**
     * Only taps on an OtherissuesItem are handled. Online, the screen switches to issue mode,
     * scrolls to the top, expands the app bar and fetches that issue.
     */
    override fun onItemClick(position: Int, view: View, obj: Any) {

        if (obj is PublicationEditionDetail_Data.OtherissuesItem) {
            if (isConnected()) {
                val editionDetailData = obj
                // parseInt throws if issue_id is not numeric. The same value is parsed again for
                // the fetch below.
                issueId = Integer.parseInt(editionDetailData.issue_id)
                updateLoadingState(0, "")
                ns_publication_detail.scrollTo(0, 0)
                app_bar_publication_detail.setExpanded(true)

                loadIssueDetail(Integer.parseInt(editionDetailData.issue_id))

            } else {
                AppUtils.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
                // Offline, the screen returns to edition mode and shows the cached edition.
                setIssueId(-1)
                loadPublicationsFromDatabase()
            }
        }
    }

    /**
     * Online, this fetches the edition and caches it on status 200, with onSuccess doing the
     * binding. Offline, it observes the cached edition.
     */
    private fun loadEditionDetail() {
        if (isConnected()) {
            updateLoadingState(0, "")
            actionViewModel.getPublicationEditionDetail((publicationId), deviceIdPref).observe(this@PublicationDetailActivity, object : Observer<PublicationEditionDetail> {
                override fun onChanged(publicationEditionDetail: PublicationEditionDetail?) {
                    updateLoadingState(1, "")
                    if (publicationEditionDetail != null) {
                        if (publicationEditionDetail.status.code == 200) {
                            DatabaseOps.shared.insertEditionDetail(publicationEditionDetail, database,
                                    this@PublicationDetailActivity, this@PublicationDetailActivity, "publications")
                        } else if (!TextUtils.isEmpty(publicationEditionDetail.status.message)) {
                            AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), publicationEditionDetail.status.message)
                        }
                    }
                }
            })
        } else {
            AppUtils.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
            loadPublicationsFromDatabase()

        }
    }


    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), "Download Completed")

        }
    }

    /**
     * Fills the screen from an edition response: it shows the hidden sections, sets the download
     * button, sets texts and image, resets read-more and rebuilds the other-issues list.
     */
    fun bindEditionDetail(publicationDetail: PublicationEditionDetail) {
        updateLoadingState(1, "")
        card_download.visibility = View.VISIBLE
        ll_read.visibility = View.VISIBLE
        ll_other.visibility = View.VISIBLE
        rv_publication_addition.visibility = View.VISIBLE
        updateDownloadButton((publicationDetail.data.latestissue.issue_title), Integer.parseInt(publicationDetail.data.latestissue.publication_id_id), publicationDetail.data.latestissue.issue_id)
        tv_publication_detail_header.text = (publicationDetail.data.latestissue.publication_title)
        tv_publication_detail_subtext.text = (publicationDetail.data.latestissue.publication_subtitle)
        tv_publication_detail_toolbar_title.text = (publicationDetail.data.latestissue.publication_title)
        tv_publication_detail_toolbar_subtitle.text = (publicationDetail.data.latestissue.publication_subtitle)
        ImageLoader.loader.loadUrl(this@PublicationDetailActivity, (publicationDetail.data.latestissue.image),
                iv_publication_detail as ImageView)
        tvIssueTitle.text = (Html.fromHtml(publicationDetail.data.latestissue.issue_title))
        tvReviewDescription.text = (Html.fromHtml(publicationDetail.data.latestissue.description))

        tvReviewDescription.maxLines=100
        tv_read_more_publication_detail.visibility = View.VISIBLE
        iv_read_more.visibility = View.VISIBLE
        tv_read_more_publication_detail.text = (getString(R.string.read_more))
        // The read-more text, arrow rotation and max lines are reset before setupReadMore, so each
        // rebind starts from the same collapsed state.
        iv_read_more.rotation = 0f

        AppUtils.setupReadMore(
                tvReviewDescription as TextView,
                tv_read_more_publication_detail as TextView,
                iv_read_more as ImageView,
                this as Activity
        )
        // The other-issues list scrolls horizontally, and this activity receives item clicks
        // through onItemClick.
        setupRecyclerView(rv_publication_addition as RecyclerView, LinearLayoutManager(this@PublicationDetailActivity, RecyclerView.HORIZONTAL, false))
        (rv_publication_addition as RecyclerView).adapter = OtherIssuesAdapter(this, publicationDetail.data.otherissues, this)
    }

    /**
     * Fills the screen from an issue response. The steps are the same as bindEditionDetail,
     * applied to the other response type.
     */
    fun bindIssueDetail(publicationDetail: PublicationIssueDetailResponse) {
        updateLoadingState(1, "")

        card_download.visibility = View.VISIBLE
        ll_read.visibility = View.VISIBLE
        ll_other.visibility = View.VISIBLE
        rv_publication_addition.visibility = View.VISIBLE
        updateDownloadButton((publicationDetail.data.latestissue.issue_title), Integer.parseInt(publicationDetail.data.latestissue.publication_id_id), publicationDetail.data.latestissue.issue_id)
        tv_publication_detail_header.text = (publicationDetail.data.latestissue.publication_title)
        tv_publication_detail_subtext.text = (publicationDetail.data.latestissue.publication_subtitle)
        tv_publication_detail_toolbar_title.text = (publicationDetail.data.latestissue.publication_title)
        tv_publication_detail_toolbar_subtitle.text = (publicationDetail.data.latestissue.publication_subtitle)
        ImageLoader.loader.loadUrl(this@PublicationDetailActivity, (publicationDetail.data.latestissue.image),
                iv_publication_detail as ImageView)
        tvIssueTitle.text = (Html.fromHtml(publicationDetail.data.latestissue.issue_title))
        tvReviewDescription.text = (Html.fromHtml(publicationDetail.data.latestissue.description))

        tvReviewDescription.maxLines=100
        tv_read_more_publication_detail.visibility = View.VISIBLE
        iv_read_more.visibility = View.VISIBLE
        tv_read_more_publication_detail.text = (getString(R.string.read_more))

        iv_read_more.rotation = 0f
        AppUtils.setupReadMore(
                tvReviewDescription as TextView,
                tv_read_more_publication_detail as TextView,
                iv_read_more as ImageView,
                this as Activity
        )
        setupRecyclerView(rv_publication_addition as RecyclerView, LinearLayoutManager(this@PublicationDetailActivity, RecyclerView.HORIZONTAL, false))
        (rv_publication_addition as RecyclerView).adapter = OtherIssuesAdapter(this, publicationDetail.data.otherissues, this)
    }

    /**
     * Assigned only in the "PUBLICATION_ISSUE_DETAIL" branch of onSuccess, and only when the issue
     * id matches.
     */
    lateinit var publicationIssueDetailResponse: PublicationIssueDetailResponse

    /**
     * Holds the download row currently being observed, so the next bind can detach it.
     */
    private var downloadDetailSource: LiveData<PublicationEditionDownloadDetail>? = null
    /**
     * Sets the button from two sources: whether the file exists on disk, and the saved download
     * row's info text and size.
     */
    fun updateDownloadButton(issueTitle: String, pulicationId: Int, issueId: Int) {
        val file = commonViewModel().checkFileExists(issueTitle, userId)
        // Drops the observer left from an earlier bind, so a previous issue's row cannot overwrite
        // the button for this one.
        downloadDetailSource?.removeObservers(this@PublicationDetailActivity)
        downloadDetailSource = null
        // If no file exists, the row is not consulted and the idle download state is shown.
        if (file.isExists) {
            downloadDetailSource = database?.publicationEditionDownloadDao?.loadDownloadDetail(pulicationId, issueId, userId)
            downloadDetailSource?.observe(this@PublicationDetailActivity, object : Observer<PublicationEditionDownloadDetail> {
                override fun onChanged(downloadDetail: PublicationEditionDownloadDetail?) {
                    if (downloadDetail != null) {
                        if (downloadDetail?.info == getString(R.string.open_pdf_publication)) {
                            tv_download.text = getString(R.string.open_pdf)
                            iv_download.visibility = View.GONE
                            rl_download_btn.isClickable = true
                        } else if (downloadDetail?.info == getString(R.string.downloading_publication)) {
                            val fileSize = file.mFile.length()
                            AppUtils.logMessage("FILE SIZE", fileSize.toString())
                            if (fileSize == downloadDetail?.size?.toLong()) {
                                tv_download.text = getString(R.string.open_pdf)
                                rl_download_btn.isClickable = true
                                iv_download.visibility = View.GONE
                                DatabaseOps.shared.updateEditionDownload(pulicationId, issueId, userId, getString(R.string.open_pdf_publication), (AppDatabase.Companion).getDatabase(this@PublicationDetailActivity))
                            } else {
                                tv_download.text = getString(R.string.downloading_publication)
                                rl_download_btn.isClickable = false
                                iv_download.visibility = View.GONE

                            }

                        }
                    } else {
                        // The file exists but there is no saved row, so a fresh download is
                        // offered.
                        tv_download.text = getString(R.string.download_publication)
                        rl_download_btn.isClickable = true
                        iv_download.visibility = View.VISIBLE


                    }
                }
            })
        } else {
            // No file on disk means the idle state, with the icon shown.
            tv_download.text = getString(R.string.download_publication)
            rl_download_btn.isClickable = true
            iv_download.visibility = View.VISIBLE

        }

    }


    /**
     * Only request code 200 with a granted first result retries the download; a denial does
     * nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            200 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPublication()
                }
            }
        }
    }

    /**
     * On reconnect, the current mode is fetched again, with edition mode when issueId is -1 and
     * issue mode otherwise.
     */
    override fun onNetworkStateChanged(isConnected: Boolean) {
        if (isConnected) {
            if (issueId == -1) {
                loadEditionDetail()
            } else {

                loadIssueDetail(issueId)
            }

        } else {
            // On disconnect, the progress view is hidden, so whatever content is already bound
            // stays visible.
            updateLoadingState(1, "")
            AppUtils.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS")

        }
    }

}
