/*
 * Keeps one shared configuration and a map from key string to broadcast receiver. Registering may
 * first store the current state for the key in the configuration's cache and tell the listener. It
 * then adds a receiver for that key, which compares later broadcasts against the cache.
 * notifyConnectionChange is the one path every event takes to a listener.
 * unregisterFromConnectivityEvents removes and unregisters the receiver for a key.
 */
package com.selderex.connectionbuddy;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selderex.connectionbuddy.interfaces.ConnectivityChangeListener;
import com.selderex.connectionbuddy.models.ConnectivityEvent;
import com.selderex.connectionbuddy.models.ConnectivityState;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide connectivity watcher. init must be called once (the Application does) before use.
 * Each registered key gets its own CONNECTIVITY_ACTION receiver (NetworkChangeReceiver), which tells its listener
 * only about changes; registering tells the listener the current state at once.
 */
public class ConnectionBuddy {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile ConnectionBuddy instance;

    private ConnectionBuddyConfiguration configuration;
    /**
     * Keys are compared by toString(), so two different objects with the same string share one
     * receiver slot.
     */
    private final Map<String, NetworkChangeReceiver> receivers = new HashMap<>();

    public static ConnectionBuddy getInstance() {
        if (instance == null) {
            synchronized (ConnectionBuddy.class) {
                if (instance == null) {
                    instance = new ConnectionBuddy();
                }
            }
        }
        return instance;
    }

    public void init(ConnectionBuddyConfiguration configuration) {
        this.configuration = configuration;
    }

    public ConnectionBuddyConfiguration getConfiguration() {
        return configuration;
    }

    public boolean hasNetworkConnection() {
        // With no active network, getActiveNetworkInfo returns null and the result is false.
        NetworkInfo info = configuration.getConnectivityManager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void registerForConnectivityEvents(Object key, ConnectivityChangeListener listener) {
        boolean connected = hasNetworkConnection();
        // The state is cached before the listener is told, so the key's receiver treats an
        // unchanged state as nothing new.
        if (configuration.isNotifyImmediately()) {
            configuration.getNetworkEventsCache().setLastNetworkState(key, connected);
            notifyConnectionChange(connected, listener);
        }
        // When the key is already registered, the existing receiver and its listener are kept. The
        // new listener gets only the immediate notification above.
        if (!receivers.containsKey(key.toString())) {
            NetworkChangeReceiver receiver = new NetworkChangeReceiver(key, listener);
            receivers.put(key.toString(), receiver);
            configuration.getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unregisterFromConnectivityEvents(Object key) {
        // Unregistering a key that was never registered does nothing.
        NetworkChangeReceiver receiver = receivers.remove(key.toString());
        if (receiver != null) {
            configuration.getContext().unregisterReceiver(receiver);
        }
    }

    /**
     * A connection is told only for the network types the configuration listens to; a loss is
     * always told.
     */
    public void notifyConnectionChange(boolean hasConnection, ConnectivityChangeListener listener) {
        if (!hasConnection) {
            listener.onConnectionChange(new ConnectivityEvent(new ConnectivityState(ConnectivityState.DISCONNECTED)));
            return;
        }
        NetworkInfo info = configuration.getConnectivityManager().getActiveNetworkInfo();
        // With no active network info the type is -1, which matches neither check, so the
        // connection is reported.
        int type = info == null ? -1 : info.getType();
        // For example, an active Wi-Fi network with Wi-Fi changes not registered returns here
        // without telling the listener. Network types other than Wi-Fi and mobile always pass.
        if ((type == ConnectivityManager.TYPE_WIFI && !configuration.isRegisteredForWiFiChanges()) || (type == ConnectivityManager.TYPE_MOBILE && !configuration.isRegisteredForMobileNetworkChanges())) {
            return;
        }
        listener.onConnectionChange(new ConnectivityEvent(new ConnectivityState(ConnectivityState.CONNECTED)));
    }
}
