package com.selderex.connectionbuddy.models;

/**
 * Signal strength; the configuration keeps one (value -1, not known) and nothing reads it.
 */
public class ConnectivityStrength {
    public ConnectivityStrength(int value) {
    }
}
