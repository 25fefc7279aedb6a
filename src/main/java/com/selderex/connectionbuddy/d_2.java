package com.selderex.connectionbuddy;

import androidx.collection.LruCache;

class d_2 implements b_2 {
    private final int a = 1024;
    private final int b = 10;
    private final int c;
    private LruCache<String, Boolean> d;

    d_2() {
        // Max heap in KiB gives the capacity. For example, a 256 MiB heap gives 262144, so the
        // cache holds 26214 entries, each counting as one.
        this.c = (int)(Runtime.getRuntime().maxMemory() / 1024L);
        this.d = new LruCache<>(this.c / 10);
    }

    @Override
    public void a(Object key, boolean value) {
        this.d.put(key.toString(), value);
    }

    @Override
    public boolean a(Object key) {
        // A key with no entry reads as true.
        return this.c(key)?((Boolean)this.d.get(key.toString())).booleanValue():true;
    }

    @Override
    public void b(Object key) {
        this.d.remove(key.toString());
    }

    @Override
    public boolean c(Object key) {
        return this.d.snapshot().containsKey(key.toString());
    }
}
