package com.selderex.connectionbuddy;

/**
 * Per-key boolean store. LruConnectionBuddyCache keys entries by key.toString().
 */
public interface ConnectionBuddyCache {
    void setLastNetworkState(Object key, boolean value);

    boolean getLastNetworkState(Object key);

    void clearLastNetworkState(Object key);

    boolean isLastNetworkStateStored(Object key);
}
