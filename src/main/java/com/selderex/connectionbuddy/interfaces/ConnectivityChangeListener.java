package com.selderex.connectionbuddy.interfaces;

import com.selderex.connectionbuddy.models.ConnectivityEvent;

/**
 * Told about each connectivity state it is registered for.
 */
public interface ConnectivityChangeListener {
    void onConnectionChange(ConnectivityEvent event);
}
