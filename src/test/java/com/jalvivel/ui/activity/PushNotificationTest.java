/*
 * Feeds data messages straight into the app's messaging service. It checks the notification that
 * is posted, the inbox row it leaves and the activity that row starts. It then checks that the
 * inbox switch turns notifications off both on the backend's device record and on this device.
 * Setup starts the backend, points the site URL at it and logs in; the first test relies on that
 * login having turned notifications on.
 */
package com.jalvivel.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.jalvivel.R;
import com.jalvivel.backend.BackendServer;
import com.jalvivel.fcm.MyFirebaseMessagingService;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.PreferenceUtils;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push is stored and shown, appears in the inbox and opens its link; the switch silences it. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private BackendServer server;
    private Context context;
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The push url and the expected intent extras are built from this same site URL.
        AppConfig.setSiteUrl(server.siteUrl());
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceUtils.Companion.getInstance(context);
        Backend.loginAs(context, "demo@example.com", "secret1");
    }

    /**
     * Builds a data-only message of type event, with a link under the site's /events/ path and an
     * empty image value. It hands the message to a freshly created service instance.
     */
    private void push(String title) {
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("type", "event");
        data.putString("title", title);
        data.putString("body", "Registrations are open");
        data.putString("notification_image", "");
        data.putString("url", server.siteUrl() + "/events/");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushIsShownStoredListedAndOpensItsLink() {
        // Logging in turned notifications on.
        push("Summit <b>2024</b>");
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        // Tapping the notification opens the dashboard with the push url in the FROM_NOTIFICATION
        // extra, not the event screen directly.
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(server.siteUrl() + "/events/", tap.getStringExtra("FROM_NOTIFICATION"));

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.rv_notification);
        // Also waits for a bound view holder at position 0, since the title can only be read from
        // a bound row.
        assertTrue(Loop.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null, 10000));
        // The title was pushed with <b> markup; the row shows the text without the tags.
        assertEquals("Summit 2024", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_notification_title)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row whose link is the site's /events/ path starts the event list.
        assertEquals(EventListActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSwitchTurnsThemOffOnTheDeviceRecordAndHere() {
        // Running the splash registers the device and stores CLIENT_ID, which is the key to the
        // backend's device record.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Loop.until(() -> !prefs.getString("CLIENT_ID").isEmpty(), 10000));
        String clientId = prefs.getString("CLIENT_ID");
        // The device record starts with notification_status 1.
        assertEquals(1, server.device(clientId).get("notification_status").getAsInt());

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // One click on the switch must bring the backend's status to 0 within 10 s.
        inbox.findViewById(R.id.switch_notification).performClick();
        assertTrue(Loop.until(() -> server.device(clientId).get("notification_status").getAsInt() == 0, 10000));
        push("Muted");
        // With the switch off, a new push posts no notification.
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }
}
