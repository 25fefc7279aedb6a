package com.jalvivel.connectivity;

import androidx.lifecycle.p;

import b.d.b.f;

import com.selderex.connectionbuddy.c_2;
import com.selderex.connectionbuddy.models.ConnectivityEvent;

public final class ConnectivityLiveData extends p<ConnectivityEvent> implements com.selderex.connectionbuddy.a.a_2 {
    /**
     * Passing true does nothing; either way this same instance is returned.
     */
    public final p<ConnectivityEvent> setListening(boolean listening) {
        if (!listening) {
            com.selderex.connectionbuddy.a_2 connectionBuddy = com.selderex.connectionbuddy.a_2.a();
            f.a(connectionBuddy, "ConnectionBuddy.getInstance()");
            c_2 configuration = connectionBuddy.b();
            f.a(configuration, "ConnectionBuddy.getInstance().configuration");
            configuration.e().b((com.selderex.connectionbuddy.a.a_2)this);
        }

        return (p)this;
    }

    @Override
    public void a(ConnectivityEvent event) {
        f.b(event, "event");
        // Publish the connectivity change to observers
        a((Object)event);
    }

    public final void startListening() {
        // This object is passed as both arguments.
        com.selderex.connectionbuddy.a_2.a().a(this, (com.selderex.connectionbuddy.a.a_2)this);
    }

    public final void stopListening() {
        com.selderex.connectionbuddy.a_2.a().a(this);
    }
}
