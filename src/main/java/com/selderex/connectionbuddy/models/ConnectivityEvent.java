package com.selderex.connectionbuddy.models;

/**
 * One connectivity change. The no-arg form holds an undefined state.
 */
public class ConnectivityEvent {
    private ConnectivityState state;

    public ConnectivityEvent() {
        this(new ConnectivityState(ConnectivityState.UNDEFINED));
    }

    public ConnectivityEvent(ConnectivityState state) {
        this.state = state;
    }

    public ConnectivityState getState() {
        return state;
    }
}
