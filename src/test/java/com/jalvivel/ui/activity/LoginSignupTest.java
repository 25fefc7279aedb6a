/*
 * Drives SignupActivity, LoginActivity and the forgot-password dialog against the test backend,
 * reading results from the app's PreferenceUtils store, Robolectric's toast record and the
 * server's users and call log. Sign-up and log-in fill the form with an empty client id, tap the
 * button, and expect DashboardActivity to start and the server's user id and token to be saved.
 * The refusal test checks that an empty and a malformed email are rejected with no login request
 * sent, and that a wrong password keeps the user on the login screen with nothing stored. The
 * forgot test checks the dialog's empty-email toast, its success toast and its closing.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.jalvivel.R;
import com.jalvivel.backend.BackendServer;
import com.jalvivel.helper.PreferenceUtils;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, log in, a refused log-in, and forgot password, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginSignupTest {
    /**
     * Handle from Backend.start, used to add users, look them up and read the request log.
     */
    private BackendServer server;
    /**
     * Preferences instance, read to check what sign-up and log-in stored.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() {
        server = Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        prefs = PreferenceUtils.Companion.getInstance(context);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start another one, and returns its class name. */
    private static String nextScreen(Activity activity) {
        // A one-slot array lets the lambda keep the intent it finds, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        Loop.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
        // Returns null if nothing started within the 10000 limit, so the caller's assertEquals
        // fails on a null name instead of throwing.
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    @Test
    public void signUpThenLogInOpenTheDashboard() {
        // Each tap comes before the device is registered (no client id): the screen must go on after it.
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        signup.setClientId("");
        type(signup, R.id.edt_first_name, "Asha");
        type(signup, R.id.edt_last_name, "Rao");
        type(signup, R.id.edt_email_sign, "asha@example.com");
        type(signup, R.id.edt_password_sign, "secret1");
        type(signup, R.id.edt_confirm_password, "secret1");
        type(signup, R.id.edt_select_country, "India");
        type(signup, R.id.edt_mobile, "+919876543210");
        type(signup, R.id.edt_company_name, "Acme");
        type(signup, R.id.edt_designation, "Editor");
        // Tapping the card submits the form filled in above.
        signup.findViewById(R.id.card_signup).performClick();
        assertEquals(DashboardActivity.class.getName(), nextScreen(signup));
        BackendServer.User user = server.user("asha@example.com");
        // The saved USER_ID must match the id the server gave the new user.
        assertEquals(user.userId(), prefs.getString("USER_ID"));

        // Clearing the preferences removes the sign-up session, so the login below must store
        // USER_ID and the token itself.
        prefs.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.setClientId("");
        type(login, R.id.edt_email, "asha@example.com");
        type(login, R.id.edt_password, "secret1");
        login.findViewById(R.id.card_login).performClick();
        assertEquals(DashboardActivity.class.getName(), nextScreen(login));
        assertEquals(user.userId(), prefs.getString("USER_ID"));
        assertEquals(user.token, prefs.getString("user_token"));
    }

    @Test
    public void refusedLogInsStayOnLogin() {
        server.addUser("ravi@example.com", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Here the client id is not cleared; the test waits for the screen to store a nonempty
        // CLIENT_ID before tapping.
        assertTrue(Loop.until(() -> !prefs.getString("CLIENT_ID").isEmpty(), 10000));

        // Both fields are still empty, and the toast shown asks for the email.
        login.findViewById(R.id.card_login).performClick();
        assertEquals("Please enter your email id", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_email, "ravi@example");
        type(login, R.id.edt_password, "secret1");
        login.findViewById(R.id.card_login).performClick();
        // ravi@example is rejected as invalid; both asserts read the same toast, tying the
        // invalid_email_id resource to that text.
        assertEquals(login.getString(R.string.invalid_email_id), ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        // The exact login request line must not be in the server log, so both refused taps stopped
        // before any network call.
        assertFalse(server.calls().contains("POST /api/v1/login"));

        type(login, R.id.edt_email, "ravi@example.com");
        type(login, R.id.edt_password, "wrong-one");
        login.findViewById(R.id.card_login).performClick();
        // The server's refusal message is shown as a toast.
        assertTrue(Loop.until(() -> "Invalid email or password.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The progress overlay is hidden again after the failure.
        assertEquals(View.GONE, login.findViewById(R.id.relative_progress).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty LOGIN_RESPONSE shows no response was stored for the refused login.
        assertEquals("", prefs.getString("LOGIN_RESPONSE"));
    }

    @Test
    public void forgotPasswordForAKnownEmailAnswersSuccess() {
        server.addUser("meera@example.com", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forgot_password).performClick();
        // The dialog the forgot-password link just showed is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty email field gives the email prompt.
        dialog.findViewById(R.id.card_confirm_yes_forgot).performClick();
        assertEquals("Please enter your email id", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_email_forgot)).setText("meera@example.com");
        dialog.findViewById(R.id.card_confirm_yes_forgot).performClick();
        assertTrue(Loop.until(() -> "Password reset link sent to your email.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Success also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
