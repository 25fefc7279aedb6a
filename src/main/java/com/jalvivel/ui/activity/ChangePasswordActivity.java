/*
 * Lets a signed-in user set a new password. The submit card calls submitPasswordChange, which
 * validates the three fields through the session view model and, when they are valid and the
 * device is online, posts the saved login email and the new password. A progress overlay is shown
 * for the request, and the LiveData observer hides it when the profile response arrives, then
 * either finishes on code 200 or shows the server message. onCreate runs setupListeners after
 * setContentView so the cached lookups find the toolbar arrow and the card.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.jalvivel.R;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.Analytics;
import com.jalvivel.response.LoginResponse;
import com.jalvivel.response.ProfileResponse;
import com.jalvivel.ui.base.BaseActivity;
import com.jalvivel.viewmodel.UserViewModel;

import java.util.HashMap;
import java.util.Map;

public final class ChangePasswordActivity extends BaseActivity {

    /**
     * Layout id to View cache, created lazily by findViewCached; ids with no view are stored as
     * null and looked up again on the next call.
     */
    private HashMap viewCache5;


    /**
     * Wires the back arrow to finish and the submit card to submitPasswordChange; both views must
     * already exist in the inflated layout.
     */
    private final void setupListeners() {
        AppCompatImageView toolbarBack = (AppCompatImageView) this.findViewCached(R.id.toolbar_back);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChangePasswordActivity.this.finish();
            }
        });
        CardView cardSubmit = (CardView) this.findViewCached(R.id.card_submit);
        cardSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChangePasswordActivity.this.submitPasswordChange();
            }
        });
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache5 == null) {
            this.viewCache5 = new HashMap();
        }

        View view = (View) this.viewCache5.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache5.put(id, view);
        }

        return view;
    }

    public final void submitPasswordChange() {
        UserViewModel viewModel = this.getSessionViewModel();
        TextInputEditText edt_old_password = (TextInputEditText) this.findViewCached(R.id.edt_old_password);
        String text = String.valueOf(edt_old_password.getText());
        TextInputEditText edt_new_password = (TextInputEditText) this.findViewCached(R.id.edt_new_password);
        String newPassword = String.valueOf(edt_new_password.getText());
        TextInputEditText edt_re_enter_new = (TextInputEditText) this.findViewCached(R.id.edt_re_enter_new);
        // The view model returns a string resource id: R.string.valid means the old, new and
        // re-entered passwords passed, and any other id names the message to show.
        int validationResult = viewModel.validateNewPassword(text, newPassword, String.valueOf(edt_re_enter_new.getText()));
        if (validationResult != R.string.valid) {
            // The text variable is reused to hold the localized error message for the toast.
            text = this.getString(validationResult);
            AppUtils.Helpers utils = AppUtils.Helpers;
            View contentView = this.findViewById(android.R.id.content);
            utils.showToastIfNotEmpty(contentView, text);
        } else if (this.isConnected()) {
            if (this.isConnected()) {
                RelativeLayout relative_progress = (RelativeLayout) this.findViewCached(R.id.relative_progress);
                // The observer below hides the overlay again on every response.
                relative_progress.setVisibility(View.VISIBLE);
                Object body = new HashMap();
                // The email comes from the login response JSON saved in app preferences and parsed
                // with Gson; if the saved data has no user email, a NullPointerException is thrown
                // before any request is sent.
                LoginResponse loginResponse = new Gson().fromJson(this.getAppPreferences().getString("LOGIN_RESPONSE"), LoginResponse.class);
                HashMap param = (HashMap) body;
                LoginResponse.Data data = loginResponse.getData();
                String email = data != null ? data.getUserEmail() : null;
                if (email == null) {
                    throw new NullPointerException();
                }

                ((Map) param).put("email", email);
                // The old password serves only for validation; the request body carries just the
                // email and the new password, re-read from its field.
                TextInputEditText newPasswordField = (TextInputEditText) this.findViewCached(R.id.edt_new_password);
                ((Map) param).put("password", String.valueOf(newPasswordField.getText()));
                Observer<ProfileResponse> profileObserver = new Observer<ProfileResponse>() {
                    @Override
                    public final void onChanged(ProfileResponse profileResponse) {
                        RelativeLayout relative_progress = (RelativeLayout) ChangePasswordActivity.this.findViewCached(R.id.relative_progress);
                        relative_progress.setVisibility(View.GONE);
                        // A null response only hides the overlay; no message is shown and the
                        // screen stays open.
                        if (profileResponse != null) {
                            // Status code 200 counts as success: the server message is shown and
                            // the activity finishes.
                            if (profileResponse.getStatus().getCode() == 200) {
                                AppUtils.Helpers utils = AppUtils.Helpers;
                                View findViewById = ChangePasswordActivity.this.findViewById(android.R.id.content);
                                utils.showToastIfNotEmpty(findViewById, profileResponse.getStatus().getMessage());
                                ChangePasswordActivity.this.finish();
                            } else if (!TextUtils.isEmpty((CharSequence) profileResponse.getStatus().getMessage())) {
                                AppUtils.Helpers utils = AppUtils.Helpers;
                                View contentView = ChangePasswordActivity.this.findViewById(android.R.id.content);
                                utils.showToastIfNotEmpty(contentView, profileResponse.getStatus().getMessage());
                            }
                        }
                    }
                };
                // The request also carries the stored device id; observing with this activity as
                // lifecycle owner stops updates once it is destroyed.
                this.getSessionViewModel().submitProfileChanges(this.getDeviceIdPref(), param).observe((LifecycleOwner) this, profileObserver);
            } else {
                text = this.getString(R.string.no_internet);
                AppUtils.Helpers utils = AppUtils.Helpers;
                Activity activity = (Activity) this;
                View contentView = this.findViewById(android.R.id.content);
                utils.showToast(activity, contentView, text, "SETTINGS");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_password);
        RelativeLayout relativeProgress = (RelativeLayout) this.findViewCached(R.id.relative_progress);
        // The overlay starts hidden and is shown only while a request is in flight.
        relativeProgress.setVisibility(View.GONE);
        this.setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view with the client ID on every resume, including returns from other
        // screens.
        Analytics.logger.logScreenView((Activity) this, "Change Password", this.getClientId());
    }
}
