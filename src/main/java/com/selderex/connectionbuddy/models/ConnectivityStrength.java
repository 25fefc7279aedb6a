package com.selderex.connectionbuddy.models;

/**
 * Signal strength: -1 not known, 0 poor, 1 good, 2 excellent.
 */
public class ConnectivityStrength {
    public static final int UNDEFINED = -1;
    public static final int POOR = 0;
    public static final int GOOD = 1;
    public static final int EXCELLENT = 2;

    private final int value;

    public ConnectivityStrength(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
