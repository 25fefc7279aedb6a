/*
 * Reads the active connection through ConnectivityManager to tell whether the device is on Wi-Fi,
 * and maps a one-letter speed code to a word.
 */
package com.jalvivel.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active; isWifiConnected handles that case.
        return cm.getActiveNetworkInfo();
    }

    public static String describeSpeed(String detector) {
        // "w" gives fast, "m" gives medium, and any other string, including "", gives slow; a null
        // code throws NullPointerException.
        return detector.equals("w") ? "fast" : detector.equals("m") ? "medium" : "slow";
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
