/*
 * Base fragment that tracks network connectivity and hands it to subclasses. When the activity is
 * created it opens the app database and calls observeConnectivity. That call seeds the public
 * connected flag from ConnectionBuddy, then updates it from each non-null ConnectivityLiveData
 * event and calls onConnectivityChanged each time. Listening is started in onResume and stopped in
 * onPause, tying events to the resumed state. It also provides a FileViewModel and a
 * ConnectionViewModel scoped to the fragment.
 */
package com.jalvivel.ui.base

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvivel.connectivity.ConnectivityLiveData
import com.jalvivel.db.AppDatabase
import com.jalvivel.viewmodel.ConnectionViewModel
import com.jalvivel.viewmodel.FileViewModel
import com.selderex.connectionbuddy.ConnectionBuddy
import com.selderex.connectionbuddy.models.ConnectivityEvent

abstract class BaseFragment : Fragment() {

    private val connectivityLiveData = ConnectivityLiveData()
    private var lastEvent = ConnectivityEvent()
    var connected = false

    // Reads the host activity; the value is not used.
    private fun ensureActivity() {
        activity
    }

    /**
     * Observes with this fragment as lifecycle owner, so the observer is removed when the fragment
     * is destroyed. Any earlier observer from this fragment is removed first.
     */
    fun observeConnectivity(savedInstanceState: Bundle?) {

        // Seeds the flag before any event arrives; this seed does not call onConnectivityChanged.
        connected = ConnectionBuddy.getInstance().hasNetworkConnection()

        // Connection listener
        connectivityLiveData.removeObservers(this)
        // setListening gets true only when the fragment is being recreated from saved state.
        connectivityLiveData.setListening(savedInstanceState != null).observe(this, Observer { event ->
            if (event != null) {
                lastEvent = event
                // The flag is true only when the event's state value equals 1; any other value
                // sets it false.
                connected = event.state.value == 1

                onConnectivityChanged(connected)
            }
        })
    }

    /**
     * Does nothing by default; subclasses override it to react to each event, which is already
     * reflected in connected.
     */
    open fun onConnectivityChanged(connected: Boolean) {

    }

    open fun clearViewCache() {}

    private var cameraRequestCode = 1
    private var storageRequestCode = 2
    private val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA
    )
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private  val shortDelay = 2000
    private  val longDelay = 3000

    private var pageTitle = ""
    private var pageSubtitle = ""
    private var pageMessage = ""
    private var items: List<String> = ArrayList()

    lateinit private var database: AppDatabase


    /**
     * Scoped to this fragment, so repeated calls during its lifetime return the same instance.
     */
    fun getDataViewModel() = ViewModelProviders.of(this).get(FileViewModel::class.java)

    fun getConnectionViewModel() = ViewModelProviders.of(this).get(ConnectionViewModel::class.java)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ensureActivity()
        // Get references to components
        database = (AppDatabase.Companion).getDatabase(activity as Context)
        observeConnectivity(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
        connectivityLiveData.startListening()
    }

    override fun onPause() {
        super.onPause()
        connectivityLiveData.stopListening()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
