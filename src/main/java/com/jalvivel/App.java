package com.jalvivel;

import android.app.Application;

import com.selderex.connectionbuddy.ConnectionBuddy;
import com.selderex.connectionbuddy.ConnectionBuddyConfiguration;

/**
 * Process start: gives ConnectionBuddy its configuration before any screen asks it for the
 * connection state.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ConnectionBuddy.getInstance().init(new ConnectionBuddyConfiguration.Builder(this).build());
    }
}
