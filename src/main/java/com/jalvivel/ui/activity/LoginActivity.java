/*
 * Login screen that checks an email and password, sends them through the session view model, and
 * on a 200 status stores the response, user id and auth token in app preferences before opening
 * the dashboard. A tap on the login card needs a client id first: without one it sets loginPending
 * and starts silent device registration, and onDeviceRegistered later clears the flag and submits.
 * A redirection URL from the launching intent is passed on to the dashboard intent. The
 * forgot-password dialog checks the email locally before sending a reset request. The activity
 * registers with the default EventBus in onStart, unregisters in onDestroy, and shows the upgrade
 * dialog when a handshake string event arrives.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.jalvivel.R;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.Analytics;
import com.jalvivel.model.DeviceRegisterResponse;
import com.jalvivel.response.ForgotPassword;
import com.jalvivel.response.LoginResponse;
import com.jalvivel.ui.base.BaseActivity;
import com.jalvivel.viewmodel.UserViewModel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LoginActivity extends BaseActivity {

    /**
     * Maps layout ids to views already found; filled lazily by findViewCached and created on first
     * use.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Starts empty, so the dashboard intent gets no extra unless onCreate read REDIRECTION_URL.
     * That read may set it to null, which TextUtils.isEmpty also treats as absent.
     */
    private String redirectionUrl = "";

    /**
     * Set by a log-in tap that had to register the device first.
     */
    private boolean loginPending;

    /**
     * Sends the email as the only form field to forgotPassword and observes the result with this
     * activity as lifecycle owner. The spinner is shown before the request and hidden once a
     * non-null response arrives. Offline, only the no-internet toast with a SETTINGS action
     * appears.
     */
    private void sendPasswordReset(String email) {
        if (isConnected()) {
            findViewCached(R.id.relative_progress).setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);

            getSessionViewModel().forgotPassword(params)
                    .observe(this, new Observer<ForgotPassword>() {
                        @Override
                        public void onChanged(ForgotPassword it) {
                            // A null value leaves the spinner visible, since both hide calls sit
                            // inside this check.
                            if (it != null) {
                                // Both branches do the same thing: hide the spinner and show the
                                // server message if it has text. The status code only picks the
                                // branch.
                                if (it.getStatus().getCode() == 200) {
                                    findViewCached(R.id.relative_progress).setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(it.getStatus().getMessage())) {
                                        AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), it.getStatus().getMessage());
                                    }
                                } else {
                                    findViewCached(R.id.relative_progress).setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(it.getStatus().getMessage())) {
                                        AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), it.getStatus().getMessage());
                                    }
                                }
                            }
                        }
                    });
        } else {
            AppUtils.Helpers.showToast(LoginActivity.this,
                    findViewById(android.R.id.content),
                    getString(R.string.no_internet), "SETTINGS");
        }

    }

    /**
     * Validates the form and then runs the login request. Nothing is sent until validateLogin
     * returns R.string.valid.
     */
    private void submitLogin() {
        UserViewModel viewModel = getSessionViewModel();
        AppCompatEditText edtEmail = (AppCompatEditText) findViewCached(R.id.edt_email);
        TextInputEditText edtPassword = (TextInputEditText) findViewCached(R.id.edt_password);
        // validateLogin returns a string resource id: R.string.valid means the form passed, and
        // any other id names the error text to show. String.valueOf turns a null Editable into the
        // text "null", so the validator always gets a non-null string.
        int validation = viewModel.validateLogin(String.valueOf(edtEmail.getText()), String.valueOf(edtPassword.getText()));
        if (validation != R.string.valid) {
            String message = getString(validation);
            AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), message);
        } else {
            if (isConnected()) {
                findViewCached(R.id.relative_progress).setVisibility(View.VISIBLE);
                // Fields go under the keys email and password, read again through the same cached
                // views that were just validated.
                HashMap<String, String> params = new HashMap<>();
                params.put("email", String.valueOf(((AppCompatEditText) findViewCached(R.id.edt_email)).getText()));
                params.put("password", String.valueOf(((TextInputEditText) findViewCached(R.id.edt_password)).getText()));

                getSessionViewModel().login(params).observe(this, new Observer<LoginResponse>() {
                    @Override
                    public void onChanged(LoginResponse it) {
                        // The spinner is hidden first on every callback, including null, so the
                        // later hide in the failure branch changes nothing.
                        findViewCached(R.id.relative_progress).setVisibility(View.GONE);
                        if (it != null) {
                            if (it.getStatus().getCode() == 200) {
                                //Store User Details and Login Flag
                                getAppPreferences().putString("LOGIN_RESPONSE", new Gson().toJson(it));
                                // Each field is read behind a null check on getData. A 200
                                // response without data stores null for USER_ID and the token key
                                // instead of throwing.
                                LoginResponse.Data data = it.getData();
                                getAppPreferences().putString("USER_ID", data != null ? data.getUserId() : null);
                                LoginResponse.Data tokenData = it.getData();
                                // The token's preference key comes from AppConfig rather than a
                                // literal, so other readers must use the same accessor.
                                getAppPreferences().putString(AppConfig.accessor.getTokenKey(), tokenData != null ? tokenData.getAuthToken() : null);
                                getAppPreferences().putBoolean("SHOW_NOTIFICATION", true);

                                Analytics.logger.logContentEvent(LoginActivity.this, "EVENT_LOGIN", "CONTENT_AUTHORISATION", "");
                                LoginResponse.Data emailData = it.getData();
                                String userEmail = emailData != null ? emailData.getUserEmail() : null;
                                LoginResponse.Data idData = it.getData();
                                String userId = idData != null ? idData.getUserId() : null;
                                Analytics.logger.logCategoryEvent(LoginActivity.this, "Login", "Email", userEmail, userId);

                                //Navigate to Dashboard Activity
                                Intent replanIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                                // The redirection URL is forwarded only when non-empty. finish
                                // then removes the login screen, so back from the dashboard does
                                // not return here.
                                if (!TextUtils.isEmpty(getRedirectionUrl())) {
                                    replanIntent.putExtra("REDIRECTION_URL", getRedirectionUrl());
                                }
                                startActivity(replanIntent);
                                finish();
                            } else {
                                findViewCached(R.id.relative_progress).setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(it.getStatus().getMessage())) {
                                    AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), it.getStatus().getMessage());
                                }
                            }
                        }
                    }
                });
            } else {
                findViewCached(R.id.relative_progress).setVisibility(View.GONE);
                // Offline, nothing is sent; the toast offers a SETTINGS action instead.
                AppUtils.Helpers.showToast(LoginActivity.this,
                        findViewById(android.R.id.content),
                        getString(R.string.no_internet), "SETTINGS");
            }

        }
    }

    /**
     * Builds a title-less dialog with a transparent window background around
     * layout_forgot_password. Back presses and outside taps cannot close it, so only the two cards
     * end it: "no" dismisses through DismissListener, and "yes" dismisses only after the email
     * passes both checks and then calls sendPasswordReset.
     */
    public final void showForgotPasswordDialog(Activity context) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final View view = context.getLayoutInflater().inflate(R.layout.layout_forgot_password, null, false);
        ((CardView) view.findViewById(R.id.card_confirm_no_forgot)).setOnClickListener(new DismissListener(dialog));
        ((CardView) view.findViewById(R.id.card_confirm_yes_forgot)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                AppCompatEditText edtEmailForgot = (AppCompatEditText) view.findViewById(R.id.edt_email_forgot);
                // Empty input shows invalid_email and a malformed address shows invalid_emailid.
                // In both cases the dialog stays open for correction.
                if (TextUtils.isEmpty(edtEmailForgot.getText())) {
                    AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), getString(R.string.invalid_email));
                } else if (!AppUtils.Helpers.isValidEmail(String.valueOf(edtEmailForgot.getText()))) {
                    AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), getString(R.string.invalid_emailid));
                } else {
                    dialog.dismiss();
                    sendPasswordReset(String.valueOf(edtEmailForgot.getText()));
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Ignores both arguments and acts only when loginPending is set. The flag is cleared before
     * submitLogin, so a repeated callback does not log in twice. The spinner shown by the login
     * tap is hidden before validation runs.
     */
    @Override
    public void onDeviceRegistered(boolean deviceResponse, DeviceRegisterResponse deviceRegisterResponse) {
        // A log-in tap made before the device was registered waits behind the overlay: go on with it.
        if (loginPending) {
            loginPending = false;
            findViewCached(R.id.relative_progress).setVisibility(View.GONE);
            submitLogin();
        }
    }

    @Override
    public void saveDeviceToken(String token) {
        // The token is only logged under the TOKEN tag; a null token, as from a result without
        // one, is skipped.
        if (token != null) {
            AppUtils.Helpers.logMessage("TOKEN", token);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
    }

    @Override
    public View findViewCached(int i) {
        // Looks a view up by id once and reuses it. A missing id caches null, and because null is
        // treated as a miss, the next call searches again.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public final String getRedirectionUrl() {
        return redirectionUrl;
    }

    @Override
    public void onReady() {
        // Requests the instance token asynchronously; a failed task returns silently, and a
        // successful one passes the token, or null when the result is null, to saveDeviceToken.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get the Instance ID token
                InstanceIdResult result = task.getResult();
                String token = result != null ? result.getToken() : null;
                saveDeviceToken(token);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        // The spinner starts hidden whatever the layout's default is.
        findViewCached(R.id.relative_progress).setVisibility(View.GONE);
        onReady();

        if (getIntent().hasExtra("REDIRECTION_URL")) {
            Intent intent = getIntent();
            // A missing or non-string extra leaves redirectionUrl null, which the isEmpty check in
            // submitLogin treats as no URL.
            redirectionUrl = intent != null ? intent.getStringExtra("REDIRECTION_URL") : null;
            AppUtils.Helpers.logMessage("REDIRECTION_URL", redirectionUrl);
        }
        // Early registration starts only when online and without a client id. loginPending stays
        // unset here, so onDeviceRegistered does not submit a login for this call.
        if (TextUtils.isEmpty(getClientId()) && isConnected()) {
            registerDeviceSilently(false);
        }
        // Any non-empty LOGIN_FIRST_TIME value switches the greeting to welcome_back; an empty or
        // absent value keeps the layout's text.
        if (!TextUtils.isEmpty(getAppPreferences().getString("LOGIN_FIRST_TIME"))) {
            Resources resources = getResources();
            ((AppCompatTextView) findViewCached(R.id.tv_welcome)).setText(resources != null ? resources.getString(R.string.welcome_back) : null);
        }
        ((AppCompatTextView) findViewCached(R.id.txt_sign_up)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-up replaces this screen, so back from sign-up does not return to login.
                Intent signupIntent = new Intent(LoginActivity.this, SignupActivity.class);
                startActivity(signupIntent);
                finish();
            }
        });

        ((CardView) findViewCached(R.id.card_login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login runs only once a client id exists. Without one, the tap registers the
                // device first, passing true, and onDeviceRegistered goes on with the login.
                if (TextUtils.isEmpty(getClientId())) {
                    if (isConnected()) {
                        findViewCached(R.id.relative_progress).setVisibility(View.VISIBLE);
                        // The flag is set before registration starts so the completion callback
                        // sees it.
                        loginPending = true;
                        registerDeviceSilently(true);
                    } else {
                        AppUtils.Helpers.showToast(LoginActivity.this,
                                findViewById(android.R.id.content),
                                getString(R.string.no_internet), "SETTINGS");
                    }
                } else {
                    submitLogin();
                }
            }
        });

        ((AppCompatTextView) findViewCached(R.id.txt_forgot_password)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForgotPasswordDialog(LoginActivity.this);
            }
        });

        // IS_DIALOG_SHOWN_VERSION works as a one-shot flag: when set, the upgrade dialog is shown
        // once and the flag is reset to false, so later launches skip it.
        if (getFcmPreferences().getBoolean("IS_DIALOG_SHOWN_VERSION", false)) {
            showUpgradeDialog(this);
            getFcmPreferences().putBoolean("IS_DIALOG_SHOWN_VERSION", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onStart. That guard stops a second register when
        // onStart runs again after onStop without the activity being destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the dialog can be shown directly. Every string event is
     * logged, but only the exact GOT_HANDSHAKE_RESPONSE text opens the upgrade dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(String str) {
        AppUtils.Helpers.logMessage("HandShake Data", "Login HandShake Data");
        if (str.equals("GOT_HANDSHAKE_RESPONSE")) {
            showUpgradeDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a Login screen view with the client id each time the screen comes back to the
        // foreground.
        Analytics.logger.logScreenView(this, "Login", getClientId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
