package com.selderex.connectionbuddy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selderex.connectionbuddy.interfaces.ConnectivityChangeListener;

class e extends BroadcastReceiver {
    private Object a;
    private ConnectivityChangeListener b;

    public e(Object key, ConnectivityChangeListener listener) {
        this.a = key;
        this.b = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = ConnectionBuddy.getInstance().hasNetworkConnection();
        b_2 cache = ConnectionBuddy.getInstance().getConfiguration().e();
        // Both clauses reduce to "cached value differs", so only changes notify. With no entry,
        // the first disconnect notifies and the first connect does not.
        if((!isConnected || cache.a(this.a) != isConnected) && (isConnected || cache.a(this.a) != isConnected)) {
            cache.a(this.a, isConnected);
            ConnectionBuddy.getInstance().notifyConnectionChange(isConnected, this.b);
        }

    }
}
