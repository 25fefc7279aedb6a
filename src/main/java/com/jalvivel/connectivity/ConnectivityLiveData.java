/*
 * Turns ConnectionBuddy connectivity callbacks into LiveData. After startListening registers this
 * object, each change event is posted as the current value until stopListening unregisters it.
 */
package com.jalvivel.connectivity;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.selderex.connectionbuddy.ConnectionBuddy;
import com.selderex.connectionbuddy.ConnectionBuddyConfiguration;
import com.selderex.connectionbuddy.interfaces.ConnectivityChangeListener;
import com.selderex.connectionbuddy.models.ConnectivityEvent;

public final class ConnectivityLiveData extends MutableLiveData<ConnectivityEvent> implements ConnectivityChangeListener {
    /**
     * Only false has an effect: it clears the library's stored last network state for this
     * listener. True does nothing, and the same object is returned either way.
     */
    public final MutableLiveData<ConnectivityEvent> setListening(boolean listening) {
        if (!listening) {
            ConnectionBuddy connectionBuddy = ConnectionBuddy.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(connectionBuddy, "ConnectionBuddy.getInstance()");
            ConnectionBuddyConfiguration configuration = connectionBuddy.getConfiguration();
            Intrinsics.checkExpressionValueIsNotNull(configuration, "ConnectionBuddy.getInstance().configuration");
            configuration.getNetworkEventsCache().clearLastNetworkState((ConnectivityChangeListener)this);
        }

        return (MutableLiveData)this;
    }

    /**
     * postValue lets the callback arrive on any thread. Values posted before the main thread runs
     * may merge, so observers see only the latest one.
     */
    @Override
    public void onConnectionChange(ConnectivityEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Publish the connectivity change to observers
        postValue(event);
    }

    public final void startListening() {
        ConnectionBuddy.getInstance().registerForConnectivityEvents(this, (ConnectivityChangeListener)this);
    }

    public final void stopListening() {
        ConnectionBuddy.getInstance().unregisterFromConnectivityEvents(this);
    }
}
