/*
 * Keeps the last connection state seen for each key, keyed by toString, so keys with equal strings
 * share one entry.
 */
package com.selderex.connectionbuddy;

import androidx.collection.LruCache;

class LruConnectionBuddyCache implements ConnectionBuddyCache {
    private final int kibibyte = 1024;
    private final int memoryFraction = 10;
    private final int maxMemoryKib;
    private LruCache<String, Boolean> cache;

    LruConnectionBuddyCache() {
        // The capacity is a tenth of the maximum heap in KiB. LruCache counts each entry as one,
        // so a 256 MiB heap gives 262144 / 10 = 26214 entries.
        this.maxMemoryKib = (int)(Runtime.getRuntime().maxMemory() / kibibyte);
        this.cache = new LruCache<>(this.maxMemoryKib / memoryFraction);
    }

    @Override
    public void setLastNetworkState(Object key, boolean value) {
        this.cache.put(key.toString(), value);
    }

    @Override
    public boolean getLastNetworkState(Object key) {
        // A key that was never stored reads as connected.
        return this.isLastNetworkStateStored(key)?((Boolean)this.cache.get(key.toString())).booleanValue():true;
    }

    @Override
    public void clearLastNetworkState(Object key) {
        this.cache.remove(key.toString());
    }

    @Override
    public boolean isLastNetworkStateStored(Object key) {
        return this.cache.snapshot().containsKey(key.toString());
    }
}
