package com.selderex.connectionbuddy.models;

/**
 * Network type: -1 not known, 0 Wi-Fi, 1 mobile, 2 none.
 */
public class ConnectivityType {
    public static final int UNDEFINED = -1;
    public static final int WIFI = 0;
    public static final int MOBILE = 1;
    public static final int NONE = 2;

    private final int value;

    public ConnectivityType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
