/*
 * Runs the splash screen against a fresh test backend and checks where it leads. Without a stored
 * user it goes to login; with one, an outside link leads to the dashboard and then the event. It
 * also covers a forced-upgrade dialog and the token and pages shown in App info. runSplash is the
 * shared driver: it waits for the client id and handshake to be stored, idles past the splash
 * delay and returns the activity that was started. The terms and privacy checks expect page URLs
 * built on the server's origin.
 */
package com.jalvivel.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash fetches the handshake, registers the device and opens login or home; App info. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() {
        // Not logged in here, so each test starts with no stored user unless it logs in itself.
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Runs the splash (launched by intent) until it has its handshake and client id, then past its 2 s delay. */
    private Intent runSplash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // CLIENT_ID is kept in the app preferences and HANDSHAKE_RESPONSE in the separate store
        // named FCM; both must be non-empty before the delay is idled away.
        PreferenceUtils prefs = PreferenceUtils.Companion.getInstance(context);
        PreferenceUtils fcm = PreferenceUtils.Companion.getFcmInstance(context, "FCM");
        assertTrue(Loop.until(() -> !TextUtils.isEmpty(prefs.getString("CLIENT_ID"))
                && !TextUtils.isEmpty(fcm.getString("HANDSHAKE_RESPONSE")), 10000));
        // Idles for the 2 s splash delay so the next activity has been started by the time it is
        // read.
        Loop.idleFor(2000);
        // Null when the splash started nothing.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutUserEndsOnLoginWithHandshakeConfig() {
        // The site URL starts as the bare origin; the check below expects the handshake to replace
        // it with the server's site URL.
        AppConfig.setSiteUrl(server.origin());
        // A null intent is a plain launch with no link.
        Intent next = runSplash(null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.siteUrl(), AppConfig.getSiteUrl());
        // The server's call log holds entries made of method and path.
        assertTrue(server.calls().contains("POST /api/v1/device/register"));
        // Sign up's terms open the page the handshake named.
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        signup.findViewById(R.id.tv_terms_of_use).performClick();
        Intent terms = shadowOf(signup).getNextStartedActivity();
        assertEquals(WebViewNormalActivity.class.getName(), terms.getComponent().getClassName());
        // The terms page URL is built on the origin, not on the site URL.
        assertEquals(server.origin() + "/pages/terms", terms.getStringExtra("url"));
    }

    @Test
    public void withStoredLoginASiteLinkFromOutsideOpensItsEvent() throws Exception {
        // A stored login makes the splash go to the dashboard.
        Backend.loginAs(context, "demo@example.com", "secret1");
        // The event id is taken from the end of the slug: tech-forum-102 gives 102.
        Intent next = runSplash(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.samplenews.example/events/tech-forum-102/")));
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard is started with the splash's intent, so that intent must still carry the
        // link for the event to open.
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        Intent event = shadowOf(home).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(102, event.getIntExtra("EVENT_ID", 0));
    }

    @Test
    public void theNextScreenStartsOnceAfterAQuickReturn_andNotAfterTheSplashIsLeft() {
        ActivityController<SplashActivity> quick = Robolectric.buildActivity(SplashActivity.class).setup();
        // A full pause-to-resume cycle inside the delay must neither drop nor repeat the pending
        // start.
        quick.pause().stop().restart().start().resume();
        Loop.idleFor(2000);
        assertEquals(LoginActivity.class.getName(), shadowOf(quick.get()).getNextStartedActivity().getComponent().getClassName());
        // A second read returns null, so exactly one start happened.
        assertNull(shadowOf(quick.get()).getNextStartedActivity());

        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroyed before the delay ends, the splash must start nothing.
        left.pause().stop().destroy();
        Loop.idleFor(2000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void appInfoShowsTheTokenTheDeviceRegisteredWith() {
        // The result is not used; the call is run only to register the device and store the
        // handshake.
        runSplash(null);
        // The system starts the messaging service that Firebase handed the new token to.
        Intent newToken = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), newToken.getComponent().getClassName());
        // After the service runs on that intent, the info screen must show the same token the
        // backend's device record holds.
        Robolectric.buildService(MyFirebaseMessagingService.class, newToken).create().startCommand(0, 1);

        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        String clientId = PreferenceUtils.Companion.getInstance(context).getString("CLIENT_ID");
        // The client id shown must match the one the splash stored in preferences.
        assertEquals("Client ID: " + clientId, ((TextView) info.findViewById(R.id.tv_cilent_id)).getText().toString());
        assertEquals("Device Token : " + server.device(clientId).get("notification_id").getAsString(),
                ((TextView) info.findViewById(R.id.tv_token)).getText().toString());
        info.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(server.origin() + "/pages/privacy", shadowOf(info).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void forcedUpgradeShowsADialogThatCannotBeDismissed() {
        // Set before the splash runs, so the handshake it fetches reports a forced upgrade.
        server.setUpgrade("2.0.0", true, "force");
        Intent next = runSplash(null);
        // The dialog comes from the login screen, started with the splash's intent.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable and with its no button gone, the dialog offers no way to dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.card_confirm_no).getVisibility());
    }
}
