package com.selderex.connectionbuddy;

/**
 * Per-key boolean store. d_2 keys entries by key.toString().
 */
public interface b_2 {
    void a(Object key, boolean value);

    boolean a(Object key);

    void b(Object key);

    boolean c(Object key);
}
