package com.selderex.connectionbuddy.models;

/**
 * One connectivity change. The no-arg form holds an undefined state, type and strength.
 */
public class ConnectivityEvent {
    private ConnectivityState state;
    private ConnectivityType type;
    private ConnectivityStrength strength;

    public ConnectivityEvent() {
        this(new ConnectivityState(ConnectivityState.UNDEFINED), new ConnectivityType(ConnectivityType.UNDEFINED),
                new ConnectivityStrength(ConnectivityStrength.UNDEFINED));
    }

    public ConnectivityEvent(ConnectivityState state, ConnectivityType type, ConnectivityStrength strength) {
        this.state = state;
        this.type = type;
        this.strength = strength;
    }

    public ConnectivityState getState() {
        return state;
    }

    public ConnectivityType getType() {
        return type;
    }

    public ConnectivityStrength getStrength() {
        return strength;
    }
}
