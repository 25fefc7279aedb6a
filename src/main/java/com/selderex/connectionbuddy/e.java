package com.selderex.connectionbuddy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class e extends BroadcastReceiver {
    private Object a;
    private com.selderex.connectionbuddy.a.a_2 b;

    public e(Object key, com.selderex.connectionbuddy.a.a_2 listener) {
        this.a = key;
        this.b = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = a_2.a().c();
        b_2 cache = a_2.a().b().e();
        // Both clauses reduce to "cached value differs", so only changes notify. With no entry,
        // the first disconnect notifies and the first connect does not.
        if((!isConnected || cache.a(this.a) != isConnected) && (isConnected || cache.a(this.a) != isConnected)) {
            cache.a(this.a, isConnected);
            a_2.a().a(isConnected, this.b);
        }

    }
}
