/*
 * Holds the settings that ConnectionBuddy reads: the application context, a connectivity manager
 * looked up once, the per-network-type filters, the notify-immediately flag and the state cache.
 * Instances come only from Builder.build(), which copies Builder's fields. Builder sets its fields
 * through its defaults and the context it is given.
 */
package com.selderex.connectionbuddy;

import android.content.Context;
import android.net.ConnectivityManager;

import com.selderex.connectionbuddy.models.ConnectivityStrength;

public class ConnectionBuddyConfiguration {
    /**
     * The application context, used to look up the connectivity service and to register and
     * unregister each key's receiver.
     */
    private Context context;
    /**
     * Read by notifyConnectionChange. When false, connected events on Wi-Fi are dropped, but
     * disconnects are still told.
     */
    private boolean registeredForWiFiChanges;
    /**
     * The same filter as the Wi-Fi flag, for mobile networks.
     */
    private boolean registeredForMobileNetworkChanges;
    private ConnectivityStrength minimumSignalStrength;
    /**
     * Shared by registration and every NetworkChangeReceiver, holding the last state per key so
     * that only changes are told.
     */
    private ConnectionBuddyCache networkEventsCache;
    /**
     * When true, registering a key stores the current state in the cache and tells the listener at
     * once.
     */
    private boolean notifyImmediately;
    private boolean notifyOnlyReliableEvents;
    /**
     * Used by hasNetworkConnection and notifyConnectionChange to read the active network.
     */
    private ConnectivityManager connectivityManager;
    private int testNetworkRequestExecutorSize;

    /**
     * The connectivity service is looked up once here. When the builder sets no cache, a fresh
     * LruConnectionBuddyCache is used.
     */
    private ConnectionBuddyConfiguration(ConnectionBuddyConfiguration.Builder builder) {
        this.context = builder.context;
        this.registeredForMobileNetworkChanges = builder.registeredForMobileNetworkChanges;
        this.registeredForWiFiChanges = builder.registeredForWiFiChanges;
        this.minimumSignalStrength = builder.minimumSignalStrength;
        this.notifyImmediately = builder.notifyImmediately;
        this.notifyOnlyReliableEvents = builder.notifyOnlyReliableEvents;
        // This relies on context having been assigned above. Moving this line before that
        // assignment would make getContext() return null.
        this.connectivityManager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        this.testNetworkRequestExecutorSize = builder.testNetworkRequestExecutorSize;
        this.networkEventsCache = builder.networkEventsCache != null ? builder.networkEventsCache : new LruConnectionBuddyCache();
    }

    public Context getContext() {
        return this.context;
    }

    public boolean isRegisteredForWiFiChanges() {
        return this.registeredForWiFiChanges;
    }

    public boolean isRegisteredForMobileNetworkChanges() {
        return this.registeredForMobileNetworkChanges;
    }

    public ConnectivityStrength getMinimumSignalStrength() {
        return this.minimumSignalStrength;
    }

    public ConnectionBuddyCache getNetworkEventsCache() {
        return this.networkEventsCache;
    }

    public boolean isNotifyImmediately() {
        return this.notifyImmediately;
    }

    public ConnectivityManager getConnectivityManager() {
        return this.connectivityManager;
    }

    public boolean isNotifyOnlyReliableEvents() {
        return this.notifyOnlyReliableEvents;
    }

    public int getTestNetworkRequestExecutorSize() {
        return this.testNetworkRequestExecutorSize;
    }

    /**
     * Defaults are Wi-Fi and mobile changes and immediate notification on, strength -1, reliable
     * events only off, executor size 4. Only the application context is kept, so a passed Activity
     * is not retained.
     */
    public static class Builder {
        private Context context;
        private boolean registeredForWiFiChanges = true;
        private boolean registeredForMobileNetworkChanges = true;
        private ConnectivityStrength minimumSignalStrength = new ConnectivityStrength(-1);
        private boolean notifyImmediately = true;
        private ConnectionBuddyCache networkEventsCache;
        private boolean notifyOnlyReliableEvents = false;
        private int testNetworkRequestExecutorSize = 4;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Each call builds a new configuration, with its own service lookup and, without a cache,
         * its own empty cache. ConnectionBuddy keeps only the one last passed to init.
         */
        public ConnectionBuddyConfiguration build() {
            return new ConnectionBuddyConfiguration(this);
        }
    }
}
