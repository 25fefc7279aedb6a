package com.selderex.connectionbuddy.models;

/**
 * Connection state as an int: 1 connected, 0 disconnected, -1 not known.
 */
public class ConnectivityState {
    public static final int UNDEFINED = -1;
    public static final int DISCONNECTED = 0;
    public static final int CONNECTED = 1;

    private final int value;

    public ConnectivityState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
