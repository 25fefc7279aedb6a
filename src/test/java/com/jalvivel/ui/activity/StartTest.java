package com.jalvivel.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.jalvivel.R;
import com.jalvivel.backend.BackendServer;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.PreferenceUtils;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the splash fetches the handshake, registers the device and opens login or home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Runs the splash until it has its handshake and client id, then past its 2 s delay. */
    private Intent runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PreferenceUtils prefs = PreferenceUtils.Companion.getInstance(context);
        PreferenceUtils fcm = PreferenceUtils.Companion.getFcmInstance(context, "FCM");
        assertTrue(Loop.until(() -> !TextUtils.isEmpty(prefs.getString2("CLIENT_ID"))
                && !TextUtils.isEmpty(fcm.getString2("HANDSHAKE_RESPONSE")), 10000));
        Loop.idleFor(2000);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutUserEndsOnLoginWithHandshakeConfig() {
        AppConfig.setSiteUrl("https://m.samplenews.example");
        Intent next = runSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.siteUrl(), AppConfig.getSiteUrl());
        assertTrue(server.calls().contains("POST /api/v1/device/register"));
    }

    @Test
    public void withStoredLoginEndsOnDashboard() throws Exception {
        Backend.loginAs(context, "demo@example.com", "secret1");
        Intent next = runSplash();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forcedUpgradeShowsADialogThatCannotBeDismissed() {
        server.setUpgrade("2.0.0", true, "force");
        Intent next = runSplash();
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.card_confirm_no).getVisibility());
    }
}
