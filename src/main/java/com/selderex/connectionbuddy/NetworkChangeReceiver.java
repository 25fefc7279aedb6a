/*
 * On each broadcast, it reads the current connectivity and tells its listener through
 * ConnectionBuddy only when that state differs from the last one cached for its key. It then
 * caches the new state.
 */
package com.selderex.connectionbuddy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selderex.connectionbuddy.interfaces.ConnectivityChangeListener;

class NetworkChangeReceiver extends BroadcastReceiver {
    private Object key;
    private ConnectivityChangeListener listener;

    public NetworkChangeReceiver(Object key, ConnectivityChangeListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = ConnectionBuddy.getInstance().hasNetworkConnection();
        ConnectionBuddyCache cache = ConnectionBuddy.getInstance().getConfiguration().getNetworkEventsCache();
        // The condition reduces to "cached state differs from isConnected". Because an unstored
        // key reads as true, the first connected broadcast is not reported, while the first
        // disconnected one is.
        if((!isConnected || cache.getLastNetworkState(this.key) != isConnected) && (isConnected || cache.getLastNetworkState(this.key) != isConnected)) {
            cache.setLastNetworkState(this.key, isConnected);
            ConnectionBuddy.getInstance().notifyConnectionChange(isConnected, this.listener);
        }

    }
}
