/*
 * Shows the splash layout, then after a 2-second delay opens LoginActivity or DashboardActivity
 * depending on whether a saved LOGIN_RESPONSE is empty, forwarding any launch Uri as the
 * REDIRECTION_URL extra. While that timer runs, and the device is connected, it observes the
 * session view model's handshake, caches the response as JSON under HANDSHAKE_RESPONSE in the FCM
 * preferences, and records upgrade-dialog state there. scheduleNavigation and applyHandShakeConfig
 * both parse that cached JSON and copy its non-empty URLs and texts into AppConfig.accessor. The
 * visible flag, kept by onStart and onStop, decides whether upgrade handling writes a preference
 * flag or posts to EventBus, and the upgrade field set by the observer steers onRestart.
 */
package com.jalvivel.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jalvivel.R;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.PreferenceUtils;
import com.jalvivel.helper.Version;
import com.jalvivel.response.HandShakeResponse;
import com.jalvivel.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class SplashActivity extends BaseActivity {

    private boolean visible;
    /**
     * Data Uri of the launching intent, read once in onCreate; it stays null when the intent has
     * no data, and then no REDIRECTION_URL extra is added.
     */
    private Uri redirectUri;
    /**
     * Starts as a freshly constructed Upgrade rather than null, so onRestart reads from an object
     * even before any handshake arrives; the observer replaces it only when an upgrade block is
     * present and its version differs from the hard-coded string.
     */
    private HandShakeResponse.Upgrade upgrade = new HandShakeResponse.Upgrade();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so the navigation runnable runs there; its queue is cleared before each new post and
     * in onDestroy.
     */
    private final Handler navigationHandler = new Handler();

    /**
     * Called only from the handshake observer; the stored value is what onRestart tests for the
     * optional type.
     */
    public final void setUpgrade(HandShakeResponse.Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public void onNetworkStateChanged(boolean status) {
    }

    /**
     * Raw map from boxed view id to View, created on first use by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Creates the cache lazily, then looks up the id; on a miss it calls findViewById and stores
     * the result. A null result is stored as well, so the next call with that id misses again and
     * repeats the lookup.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final boolean isOnScreen() {
        return this.visible;
    }

    public final Uri getRedirectUri() {
        return this.redirectUri;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Uri intentData;
        final Intent intent = getIntent();
        if (intent != null) {
            intent.getAction();
        }

        intentData = null;
        // The intent is fetched again to read its data; a null intent leaves redirectUri null.
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            intentData = launchIntent.getData();
        }

        this.redirectUri = intentData;

        // Logs the incoming link only when one was captured.
        if (this.redirectUri != null) {
            AppUtils.Helpers
                    .logMessage("Redirection URL", this.redirectUri.toString());
        }

        // LiveData delivers nothing to an observer until the activity is at least STARTED. So the
        // scheduleNavigation call below reads whatever HANDSHAKE_RESPONSE an earlier run saved, or
        // nothing on a first launch.
        requestHandShake();
        scheduleNavigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending callback, so a destroyed splash never runs the delayed
        // startActivity and finish on itself.
        this.navigationHandler.removeCallbacksAndMessages(null);
        this.visible = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Reruns scheduleNavigation only for an "optional" upgrade type. If reading or
            // comparing the type throws, the catch reruns it too, so only a readable non-optional
            // type skips it.
            if (this.upgrade.getType().equals("optional")) {
                this.scheduleNavigation();
            }
        } catch (Exception e) {
            scheduleNavigation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view named Splash with the client id on every resume, including the one
        // that follows onRestart.
        Analytics.logger.logScreenView(this, "Splash", this.getClientId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Visible is true only between onStart and onStop. The handshake observer reads it through
        // isOnScreen to choose between saving IS_DIALOG_SHOWN_VERSION and notifying EventBus.
        this.visible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.visible = false;
    }

    /**
     * Applies the cached handshake settings with the same steps as applyHandShakeConfig, then
     * posts the navigation runnable. Called from onCreate and onRestart; every call restarts the
     * 2000 ms countdown.
     */
    public final void scheduleNavigation() {
        String handshakeData = this.getFcmPreferences().getString("HANDSHAKE_RESPONSE");
        if (!TextUtils.isEmpty(handshakeData)) {
            HandShakeResponse response = new Gson().fromJson(this.getFcmPreferences()
                    .getString("HANDSHAKE_RESPONSE"), HandShakeResponse.class);

            HandShakeResponse.Data data = response.getData();
            // Each step re-reads Data and skips its setter when data or the field is null or
            // empty, so a partial response only overwrites the fields it carries and earlier
            // AppConfig values stay in place.
            String value = data != null ? data.getApi_base_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setBaseUrl(response.getData().getApi_base_url());
            }

            data = response.getData();
            value = data != null ? data.getDeeplink_base_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setSiteUrl(response.getData().getDeeplink_base_url());
            }

            data = response.getData();
            value = data != null ? data.getPrivacy_policy_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setPrivacyUrl(response.getData().getPrivacy_policy_url());
            }

            data = response.getData();
            value = data != null ? data.getTerms_and_condition_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setTermsUrl(response.getData().getTerms_and_condition_url());
            }

            // The privacy policy URL is applied a second time through setPrivacyPolicyUrl, so both
            // AppConfig fields get the same value.
            data = response.getData();
            value = data != null ? data.getPrivacy_policy_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setPrivacyPolicyUrl(response.getData().getPrivacy_policy_url());
            }

            data = response.getData();
            value = data != null ? data.getRate_us_android_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setAppLink(response.getData().getRate_us_android_url());
            }

            data = response.getData();
            // Upgrade-scoped URLs also need a non-null upgrade block before their getter is
            // reached.
            value = data != null && data.getUpgrade() != null ? data.getUpgrade().getPlaystore_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setPlayStoreUrl(response.getData().getUpgrade().getPlaystore_url());
            }

            data = response.getData();
            value = data != null && data.getUpgrade() != null ? data.getUpgrade().getAction_url() : null;
            if (!TextUtils.isEmpty(value)) {
                // Passes the already-read value instead of walking the response again as the other
                // steps do.
                AppConfig.accessor.setUpgradeUrl(value);
            }

            data = response.getData();
            value = data != null ? data.getAboutus_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setAboutUrl(response.getData().getAboutus_url());
            }

            data = response.getData();
            value = data != null ? data.getContact_us_email() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setSupportEmail(response.getData().getContact_us_email());
            }

            data = response.getData();
            value = data != null ? data.getApp_share_text() : null;
            if (!TextUtils.isEmpty(value)) {
                // The share text gets one trailing newline, so "Try it" is stored as "Try it\n".
                AppConfig.accessor.setShareMessage(response.getData().getApp_share_text() + "\n");
            }

            data = response.getData();
            value = data != null && data.getUpgrade() != null ? data.getUpgrade().getAppstore_url() : null;
            if (!TextUtils.isEmpty(value)) {
                // The app store URL is stored with one leading newline and two trailing ones, so
                // "u" becomes "\nu\n\n".
                AppConfig.accessor
                        .setAppStoreUrl("\n" + response.getData().getUpgrade().getAppstore_url() + "\n\n");
            }
        }

        // Clears the queue before posting, so a call made while an earlier runnable is pending
        // replaces it instead of adding a second navigation.
        this.navigationHandler.removeCallbacksAndMessages(null);
        this.navigationHandler.postDelayed(new Runnable() {

                    // Runs 2000 ms after scheduleNavigation posts it. Each call replaces any
                    // runnable still pending, so only the latest call leads to startActivity and
                    // finish.
                    @Override
                    public final void run() {
                        // An empty stored LOGIN_RESPONSE opens the login screen; any non-empty
                        // value opens the dashboard.
                        int loginLength = SplashActivity.this.getAppPreferences()
                                .getString("LOGIN_RESPONSE").length();
                        Intent intent;
                        if (loginLength == 0) {
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                            // Both branches attach the same extra, the launch Uri as a string, and
                            // only when one was captured in onCreate.
                            if (SplashActivity.this.getRedirectUri() != null) {
                                Uri uri = SplashActivity.this.getRedirectUri();
                                intent.putExtra("REDIRECTION_URL",
                                        uri != null ? uri.toString() : null);
                            }
                        } else {
                            intent = new Intent(SplashActivity.this, DashboardActivity.class);
                            if (SplashActivity.this.getRedirectUri() != null) {
                                Uri uri = SplashActivity.this.getRedirectUri();
                                intent.putExtra("REDIRECTION_URL",
                                        uri != null ? uri.toString() : null);
                            }
                        }

                        SplashActivity.this.startActivity(intent);
                        // Finishing removes the splash from the back stack, so Back from the next
                        // screen does not return here.
                        SplashActivity.this.finish();
                    }
                }
                , 2000L);
    }

    /**
     * When connected, observes the handshake LiveData tied to this activity's lifecycle; when
     * offline, passes the no_internet string and a "SETTINGS" label to showToast and applies
     * whatever handshake config an earlier run cached.
     */
    private void requestHandShake() {
        if (this.isConnected()) {
            this.getSessionViewModel().getHandshake()
                    .observe(this, new Observer<HandShakeResponse>() {
                        @Override
                        public final void onChanged(final HandShakeResponse response) {
                            if (response != null) {
                                // Only a 200 status with a non-empty message is cached; a 200 with
                                // an empty message returns before caching and before
                                // applyHandShakeConfig.
                                if (response.getStatus().getCode() == 200) {
                                    if (TextUtils.isEmpty(response.getStatus().getMessage())) {
                                        return;
                                    }

                                    PreferenceUtils preferences = SplashActivity.this.getFcmPreferences();
                                    // The full response is cached as JSON. Both scheduleNavigation
                                    // and applyHandShakeConfig parse this same string.
                                    String json = new Gson().toJson(response);
                                    preferences.putString("HANDSHAKE_RESPONSE", json);

                                    HandShakeResponse.Data data = response.getData();
                                    String upgradeVersion = data != null && data.getUpgrade() != null
                                            ? data.getUpgrade().getUpgrade_version() : null;
                                    // Upgrade bookkeeping is skipped when the upgrade block is
                                    // missing or its upgrade_version equals the hard-coded string;
                                    // those cases leave this branch and reach
                                    // applyHandShakeConfig.
                                    if (data != null && data.getUpgrade() != null
                                            && !"1.0.19".equals(upgradeVersion)) {
                                        HandShakeResponse.Data currentData = response.getData();
                                        // The upgrade was checked non-null just above, so
                                        // requireNonNull passes here.
                                        SplashActivity.this.setUpgrade(Objects.requireNonNull(
                                                currentData != null ? currentData.getUpgrade() : null));
                                        // An unavailable upgrade skips the dialog bookkeeping and
                                        // falls through to applyHandShakeConfig.
                                        if (response.getData().getUpgrade().getAvailable()) {
                                            String type = response.getData().getUpgrade().getType();
                                            // A non-optional upgrade ends here. While visible it
                                            // sets IS_DIALOG_SHOWN_VERSION, otherwise it passes
                                            // GOT_HANDSHAKE_RESPONSE to the default EventBus's post.
                                            // Neither path reaches applyHandShakeConfig.
                                            if (!type.equals("optional")) {
                                                if (SplashActivity.this.isOnScreen()) {
                                                    SplashActivity.this.getFcmPreferences()
                                                            .putBoolean("IS_DIALOG_SHOWN_VERSION", true);
                                                    return;
                                                }
                                                EventBus.getDefault().post("GOT_HANDSHAKE_RESPONSE");
                                                return;
                                            }
                                            // First optional upgrade seen: with no
                                            // DIALOG_SHOWN_VERSION stored, this version is
                                            // recorded before the flag is set or the event posted.
                                            if (TextUtils.isEmpty(SplashActivity.this.getFcmPreferences()
                                                    .getString("DIALOG_SHOWN_VERSION"))) {
                                                SplashActivity.this.getFcmPreferences()
                                                        .putString("DIALOG_SHOWN_VERSION",
                                                                response.getData().getUpgrade().getUpgrade_version());
                                                // Same visible-or-post choice as for non-optional
                                                // types; every branch that records a version
                                                // returns, so applyHandShakeConfig is not called
                                                // after it.
                                                if (SplashActivity.this.isOnScreen()) {
                                                    SplashActivity.this.getFcmPreferences()
                                                            .putBoolean("IS_DIALOG_SHOWN_VERSION", true);
                                                    return;
                                                }
                                                EventBus.getDefault().post("GOT_HANDSHAKE_RESPONSE");
                                                return;
                                            }
                                            // A newer optional upgrade than the one last shown resets the dialog state
                                            if (new Version(SplashActivity.this.getFcmPreferences()
                                                    .getString("DIALOG_SHOWN_VERSION"))
                                                    .compareWith(new Version(response.getData()
                                                            .getUpgrade().getUpgrade_version())) != 0) {
                                                // Runs when compareWith gives a nonzero result for
                                                // the stored and incoming versions; a zero result
                                                // skips this block, so the same optional version
                                                // triggers no flag or event and the code goes on to
                                                // applyHandShakeConfig.
                                                SplashActivity.this.getFcmPreferences()
                                                        .putString("DIALOG_SHOWN_VERSION",
                                                                response.getData().getUpgrade().getUpgrade_version());
                                                if (SplashActivity.this.isOnScreen()) {
                                                    SplashActivity.this.getFcmPreferences()
                                                            .putBoolean("IS_DIALOG_SHOWN_VERSION", true);
                                                    return;
                                                }
                                                EventBus.getDefault().post("GOT_HANDSHAKE_RESPONSE");
                                                return;
                                            }
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(response.getStatus().getMessage())) {
                                    // A non-200 status with a message is shown against the
                                    // activity's content view; nothing new is cached, so the
                                    // following applyHandShakeConfig uses the response saved
                                    // earlier, if any.
                                    View content = SplashActivity.this.findViewById(android.R.id.content);
                                    AppUtils.Helpers.showToastIfNotEmpty(content,
                                            response.getStatus().getMessage());
                                }

                                // Reached for a non-200 status, or for a 200 whose upgrade
                                // handling did not return; a null response skips everything.
                                SplashActivity.this.applyHandShakeConfig();
                            }
                        }
                    });
        } else {
            AppUtils.Helpers.showToast(this,
                    this.findViewById(android.R.id.content),
                    this.getString(R.string.no_internet), "SETTINGS");
            // Offline launches still apply the settings cached by an earlier run, so AppConfig
            // gets the last known URLs.
            this.applyHandShakeConfig();
        }
    }

    /**
     * Re-reads HANDSHAKE_RESPONSE and copies its non-empty fields into AppConfig.accessor with the
     * same guards and formatting as the first half of scheduleNavigation, without scheduling
     * navigation. Does nothing when nothing is cached.
     */
    public final void applyHandShakeConfig() {
        AppUtils.Helpers.logMessage("HandShake Data", "HandShake Data");
        String handshakeData = this.getFcmPreferences().getString("HANDSHAKE_RESPONSE");
        if (!TextUtils.isEmpty(handshakeData)) {
            // The string is read from preferences a second time for parsing rather than reusing
            // handshakeData.
            HandShakeResponse response = (new Gson()).fromJson(this.getFcmPreferences()
                    .getString("HANDSHAKE_RESPONSE"), HandShakeResponse.class);

            HandShakeResponse.Data data = response.getData();
            // As in scheduleNavigation, a null data block leaves every setter below uncalled,
            // since each step checks data first.
            String value = data != null ? data.getApi_base_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setBaseUrl(response.getData().getApi_base_url());
            }

            data = response.getData();
            value = data != null ? data.getDeeplink_base_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setSiteUrl(response.getData().getDeeplink_base_url());
            }

            data = response.getData();
            value = data != null ? data.getPrivacy_policy_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setPrivacyUrl(response.getData().getPrivacy_policy_url());
            }

            data = response.getData();
            value = data != null ? data.getTerms_and_condition_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setTermsUrl(response.getData().getTerms_and_condition_url());
            }

            data = response.getData();
            // The privacy policy URL feeds both setPrivacyUrl above and setPrivacyPolicyUrl here.
            value = data != null ? data.getPrivacy_policy_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setPrivacyPolicyUrl(response.getData()
                                .getPrivacy_policy_url());
            }

            data = response.getData();
            value = data != null ? data.getRate_us_android_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setAppLink(response.getData()
                                .getRate_us_android_url());
            }

            data = response.getData();
            // Play store, action and app store URLs come from the upgrade block and are skipped
            // when it is null.
            value = data != null && data.getUpgrade() != null ? data.getUpgrade().getPlaystore_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setPlayStoreUrl(response.getData().getUpgrade().getPlaystore_url());
            }

            data = response.getData();
            value = data != null && data.getUpgrade() != null ? data.getUpgrade().getAction_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor.setUpgradeUrl(value);
            }

            data = response.getData();
            value = data != null ? data.getAboutus_url() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setAboutUrl(response.getData()
                                .getAboutus_url());
            }

            data = response.getData();
            value = data != null ? data.getContact_us_email() : null;
            if (!TextUtils.isEmpty(value)) {
                AppConfig.accessor
                        .setSupportEmail(response.getData().getContact_us_email());
            }

            data = response.getData();
            value = data != null ? data.getApp_share_text() : null;
            if (!TextUtils.isEmpty(value)) {
                // Appends one newline to the share text, matching scheduleNavigation.
                AppConfig.accessor
                        .setShareMessage(response.getData().getApp_share_text() + "\n");
            }

            data = response.getData();
            value = data != null && data.getUpgrade() != null ? data.getUpgrade().getAppstore_url() : null;
            if (!TextUtils.isEmpty(value)) {
                // Wraps the app store URL in one leading and two trailing newlines, the same
                // format scheduleNavigation stores.
                AppConfig.accessor
                        .setAppStoreUrl("\n" + response.getData()
                                .getUpgrade().getAppstore_url() + "\n\n");
            }
        }
    }
}
