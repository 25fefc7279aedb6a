package com.jalvivel;

import android.app.Application;

import com.selderex.connectionbuddy.ConnectionBuddy;
import com.selderex.connectionbuddy.c_2;

/**
 * Process start: gives ConnectionBuddy its configuration before any screen asks it for the
 * connection state.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ConnectionBuddy.getInstance().init(new c_2.a_2(this).a());
    }
}
