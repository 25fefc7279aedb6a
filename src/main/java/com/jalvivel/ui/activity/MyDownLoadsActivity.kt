/*
 * Shows the user's downloaded publication editions and keeps their stored state in line with the
 * files on disk. Database results all arrive in onSuccess, told apart by the tag passed with each
 * request. The full list ("publication_all_download") is first checked against the files. Then
 * only entries whose info equals the open_pdf_publication string are requested
 * ("publication_download") and bound to DownloadsAdapter. Deleting an entry removes its local file
 * and then its record, and the delete result triggers that filtered request again.
 */
package com.jalvivel.ui.activity

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.jalvivel.R
import com.jalvivel.callback.OnItemClickListener
import com.jalvivel.callback.ResponseCallback
import com.jalvivel.db.AppDatabase
import com.jalvivel.db.entity.PublicationEditionDownloadDetail
import com.jalvivel.helper.Analytics
import com.jalvivel.helper.AppUtils
import com.jalvivel.ui.adapter.DownloadsAdapter
import com.jalvivel.ui.base.BaseActivity
import com.jalvivel.viewmodel.FileViewModel
import kotlinx.android.synthetic.main.activity_my_down_loads.*
import unnamed.DatabaseOps
import java.io.File

class MyDownLoadsActivity : BaseActivity(), ResponseCallback, OnItemClickListener {
    private var fileViewModel: FileViewModel? = null
    /**
     * Creates the view model on first access through ViewModelProviders, which scopes it to this
     * activity, and returns the cached instance on later calls.
     */
    val viewModel: FileViewModel
        get() {
            if (fileViewModel == null) {
                fileViewModel = ViewModelProviders.of(this).get(FileViewModel::class.java)
            }
            return fileViewModel as FileViewModel
        }
    /**
     * -1 means not yet measured; the first app bar offset callback stores the bar's total scroll
     * range here.
     */
    var scrollRange = -1
    var headerVisible = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_down_loads)
        showState(1, "")
        setupRecyclerView(rv_my_downloads, LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // Results for the user's full download list come back to onSuccess under the tag
        // "publication_all_download", with this activity as the callback.
        DatabaseOps.shared.observeEditionDownloads(
            database,
            this,
            this,
            "publication_all_download",
            userId
        )

        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so a screen view is logged each time, not only
        // on creation.
        Analytics.logger.logScreenView(
            this,
            "My  Downloads",
            clientId
        )
    }

    fun setupToolbar() {
        app_bar_my_downloads.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (scrollRange == -1) {
                this.scrollRange = appBarLayout.totalScrollRange
            }
            // verticalOffset runs from 0 when expanded down to minus the scroll range when
            // collapsed. With a range of 300, an offset of -300 sums to 0 and shows the heading.
            // Any other offset hides it, but only once, since headerVisible guards repeated
            // writes.
            if (this.scrollRange + verticalOffset == 0) {
                rl_heading_my_downloads.visibility = View.VISIBLE
                this.headerVisible = true
            } else if (this.headerVisible) {
                rl_heading_my_downloads.visibility = View.GONE
                this.headerVisible = false
            }
        })

        toolbar_back_my_downloads.setOnClickListener(View.OnClickListener { finish() })
        toolbar_back_white_my_downloads.setOnClickListener(View.OnClickListener { finish() })
    }

    // 0 = loading, 1 = list shown, 2 = no downloads
    private fun showState(state: Int, msg: String) {
        when (state) {
            0 -> {
                rv_my_downloads.visibility = View.GONE
                relative_progress.visibility = View.VISIBLE
                tv_no_downloads.visibility = View.GONE
            }
            1 -> {
                tv_no_downloads.visibility = View.GONE
                rv_my_downloads.visibility = View.VISIBLE
                relative_progress.visibility = View.GONE
            }
            2 -> {
                tv_no_downloads.visibility = View.VISIBLE
                rv_my_downloads.visibility = View.GONE
                relative_progress.visibility = View.GONE
            }
        }
    }

    override fun onNetworkStateChanged(isConnected: Boolean) {

    }

    /**
     * Dispatches on the tag given with each request. Data that is not an ArrayList shows a toast
     * and the empty state.
     */
    override fun onSuccess(data: Any, apiName: String) {
        when (apiName) {
            "publication_download" -> {
                if (data is ArrayList<*>) {
                    AppUtils.logMessage("DownloadList", Gson().toJson(data))
                    if (data.size > 0) {
                        showState(1, "")
                        // The cast is unchecked, so the database must return
                        // PublicationEditionDownloadDetail elements.
                        rv_my_downloads.adapter = DownloadsAdapter(
                            this, data as ArrayList<PublicationEditionDownloadDetail>,
                            this
                        )
                    } else showState(2, "")
                } else {
                    AppUtils.showToastIfNotEmpty(
                        findViewById(android.R.id.content),
                        "No Records Found."
                    )
                    showState(2, "")
                }
            }
            "publication_all_download" -> {
                if (data is ArrayList<*>) {

                    AppUtils.logMessage("DownloadList", Gson().toJson(data))
                    if (data.size > 0) {

                        // Sync each stored entry's state with whether its file is on disk
                        for (i in data.indices) {
                            val dbResponse = data[i] as PublicationEditionDownloadDetail
                            val fileExists =
                                viewModel.checkFileExists(
                                    dbResponse.data.latestissue.issue_title,
                                    this.userId
                                )

                            // An entry marked downloading becomes open only when the file length
                            // equals the recorded size, for example 5000 bytes on disk against a
                            // size of 5000. A file of any other length leaves the entry unchanged.
                            if (fileExists.isExists) {
                                val size = fileExists.mFile.length()
                                AppUtils.logMessage("FILE SIZE", size.toString())
                                if (dbResponse.info == getString(R.string.downloading_publication) && size == dbResponse.size.toLong()) {
                                    DatabaseOps.shared.updateEditionDownload(
                                        dbResponse.pulication_id,
                                        dbResponse.issue_id,
                                        dbResponse.userId,
                                        getString(R.string.open_pdf_publication),
                                        (AppDatabase.Companion).getDatabase(this)
                                    )
                                }

                            } else {
                                // When the file is missing, an entry marked open is set back to
                                // downloading, so it drops out of the open-only list requested
                                // next.
                                if (dbResponse.info == getString(R.string.open_pdf_publication)) {
                                    DatabaseOps.shared.updateEditionDownload(
                                        dbResponse.pulication_id,
                                        dbResponse.issue_id,
                                        dbResponse.userId,
                                        getString(R.string.downloading_publication),
                                        (AppDatabase.Companion).getDatabase(this)
                                    )
                                }
                            }
                        }


                        // Requests only entries whose info is open_pdf_publication; that result
                        // comes back as "publication_download" and fills the list.
                        requestPublicationDownload()

                    } else showState(2, "")
                } else {
                    AppUtils.showToastIfNotEmpty(
                        findViewById(android.R.id.content),
                        "No Records Found."
                    )
                    showState(2, "")
                }
            }

            "delete_publication_download" -> {
                // After a delete, the open-only list is requested again so the removed entry
                // leaves the screen.
                requestPublicationDownload()
            }
        }
    }

    override fun onError(apiName: String) {
    }

    private fun requestPublicationDownload() {
        DatabaseOps.shared.observeEditionDownloadsByInfo(
            getString(R.string.open_pdf_publication),
            this.userId,
            database,
            this,
            this,
            "publication_download"
        )
    }

    /**
     * Asks for confirmation before deleting an edition. fileName is the local path that gets
     * deleted, while filePathToDelete is only logged. The dialog ignores back presses and outside
     * touches, so only the two cards close it.
     */
    fun showDeleteDialog(
        publicationId: Int,
        publicationEditionDetailsId: Int,
        fileName: String,
        filePathToDelete: String
    ) {
        val alertDialog = Dialog(this, R.style.Theme_Dialog)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (alertDialog.window != null) {
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        val popUpView = layoutInflater.inflate(R.layout.layout_exit_popup, null, false)

        val text: AppCompatTextView = popUpView.findViewById(R.id.text_subject_title)
        text.text = getString(R.string.sure_delete)
        val noExit: CardView = popUpView.findViewById(R.id.card_confirm_no_exit)
        noExit.setOnClickListener {

            alertDialog.dismiss()
        }
        val yesExit: CardView = popUpView.findViewById(R.id.card_confirm_yes_exit)
        yesExit.setOnClickListener {

            alertDialog.dismiss()

            AppUtils.logMessage("File Path Stoarage", fileName)
            AppUtils.logMessage("File Path api", filePathToDelete)
            // The database record is deleted even when the file is missing or File.delete fails;
            // the outcome is only printed.
            val file = File(fileName)
            if (file.exists()) {
                if (file.delete()) {
                    println("file Deleted :" + file.path)
                } else {
                    println("file not Deleted :" + file.path)
                }
            }

            deletePublication(publicationId, publicationEditionDetailsId)
        }
        alertDialog.setContentView(popUpView)
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()


    }

    /**
     * Dispatches by the clicked view's id and ignores action. obj must be a
     * PublicationEditionDownloadDetail or the cast throws.
     */
    override fun onItemClick(action: Int, view: View, obj: Any) {
        when (view.id) {
            R.id.card_open -> {
                val dbResponse = obj as PublicationEditionDownloadDetail
                // Opens the locally stored copy at Storage_downLoadUrl, not the download URL.
                AppUtils.openFile(
                    this,
                    File(dbResponse.data.latestissue.Storage_downLoadUrl)
                )
            }
            R.id.iv_delete -> {
                val dbResponse = obj as PublicationEditionDownloadDetail
                showDeleteDialog(
                    dbResponse.pulication_id,
                    dbResponse.issue_id,
                    dbResponse.data.latestissue.Storage_downLoadUrl,
                    dbResponse.data.latestissue.download_url
                )

            }
        }
    }

    /**
     * The result returns to onSuccess as "delete_publication_download", which refreshes the list.
     */
    private fun deletePublication(publicationId: Int, publicationEditionDetailsId: Int) {
        DatabaseOps.shared.deleteEditionDownload(
            publicationId,
            publicationEditionDetailsId,
            this.userId,
            this.database,
            this,
            this,
            "delete_publication_download"
        )
    }

}
