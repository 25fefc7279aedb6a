/*
 * Checks that a ConnectivityLiveData observer first hears the current network state once listening
 * starts, then hears a change when a connectivity broadcast follows. Each event is reduced to its
 * state's int value, and the main looper is idled after each step so queued deliveries run before
 * the list is checked.
 */
package com.selderex.connectionbuddy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jalvivel.connectivity.ConnectivityLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectionBuddyTest {

    @Test
    public void newListenerHearsCurrentStateThenAChange() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityLiveData live = new ConnectivityLiveData();
        List<Integer> heard = new ArrayList<>();
        // Only the state's int value is kept, so the sequence heard can be compared as a plain
        // list.
        live.setListening(false).observeForever(event -> heard.add(event.getState().getValue()));

        live.startListening();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting to listen delivers the current state once, heard as 1.
        assertEquals(Arrays.asList(1), heard);

        // Makes the active network a disconnected Wi-Fi network; the broadcast below announces the
        // change.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        false, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The disconnected state is heard as 0, after the first value.
        assertEquals(Arrays.asList(1, 0), heard);
        live.stopListening();
    }
}
