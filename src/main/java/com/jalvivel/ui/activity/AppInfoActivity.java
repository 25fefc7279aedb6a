/*
 * Shows a static app-information screen: onCreate inflates the layout, fills in the version line,
 * the client ID and the stored push token, then wires each link row to an action. Views are
 * fetched through findViewCached, which memoises findViewById results in a map owned by this
 * activity instance. Three rows open URLs from AppConfig in an in-app web view, one launches the
 * store listing, one starts an email to the support address, and the back arrow finishes the
 * activity.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalvivel.R;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.PreferenceUtils;
import com.jalvivel.ui.base.BaseActivity;

import java.util.HashMap;

public final class AppInfoActivity extends BaseActivity {
    /**
     * Maps a layout id to the View found for it; it stays null until findViewCached first runs and
     * creates it.
     */
    private HashMap viewCache3;

    @Override
    public void onNetworkStateChanged(boolean connected) {
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }

        // A lookup that found no view stores null, so a later call for the same id falls through
        // to findViewById again instead of being served from the cache.
        View view = (View) this.viewCache3.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache3.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewCached call, because findViewById
        // searches this inflated layout.
        this.setContentView(R.layout.activity_app_info);
        AppCompatTextView toolbarTitle = (AppCompatTextView) this.findViewCached(R.id.toolbar_title);
        toolbarTitle.setText(this.getString(R.string.nav_app_info));
        AppCompatTextView tvAppVersion = (AppCompatTextView) this.findViewCached(R.id.tv_app_version);
        tvAppVersion.setText("Version :1.0.19 Copyright 2019");
        AppCompatTextView tvCilentId = (AppCompatTextView) this.findViewCached(R.id.tv_cilent_id);
        String prefix = "Client ID: ";
        String value = this.getClientId();
        tvCilentId.setText(prefix + value);
        AppCompatEditText tv_token = (AppCompatEditText) this.findViewCached(R.id.tv_token);
        prefix = "Device Token : ";
        // The token is read from the preference store named FCM under the key FCM_TOKEN and
        // appended to its label.
        value = PreferenceUtils.Companion.getFcmInstance((Context) this, "FCM").getString("FCM_TOKEN");
        tv_token.setText(prefix + value);
        AppCompatTextView tv_more_info1 = (AppCompatTextView) this.findViewCached(R.id.tv_more_info1);
        tv_more_info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each of the three link rows passes a URL from AppConfig and a fixed page title
                // to the same web-view helper.
                AppUtils.Helpers.openWebViewNormal((Activity) AppInfoActivity.this, AppConfig.accessor.getWebsiteUrl(), "Northwind Media");
            }
        });
        AppCompatTextView tvPrivacyPolicy = (AppCompatTextView) this.findViewCached(R.id.tv_privacy_policy);
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppUtils.Helpers.openWebViewNormal((Activity) AppInfoActivity.this, AppConfig.accessor.getPrivacyPolicyUrl(), "Privacy Policy");
            }
        });
        AppCompatTextView tvTerms = (AppCompatTextView) this.findViewCached(R.id.tv_terms);
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppUtils.Helpers.openWebViewNormal((Activity) AppInfoActivity.this, AppConfig.accessor.getTermsUrl(), "Terms & Condition");
            }
        });
        AppCompatTextView tvRate = (AppCompatTextView) this.findViewCached(R.id.tv_rate);
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                String marketPrefix = "market://details?id=";
                String packageName = AppInfoActivity.this.getPackageName();
                Uri uri = Uri.parse(marketPrefix + packageName);
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);

                try {
                    AppInfoActivity.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no installed app handles the market URI, the exception is caught and a
                    // long toast (duration 1 is LENGTH_LONG) reports it in place of a crash.
                    Toast.makeText((Context) AppInfoActivity.this, (CharSequence) " unable to find app", 1).show();
                }

            }
        });
        AppCompatTextView tvContact = (AppCompatTextView) this.findViewCached(R.id.tv_contact);
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Starts an email to the configured support address, passing empty strings for the
                // two remaining arguments.
                AppUtils.Helpers.sendEmail((Context) AppInfoActivity.this,
                        AppConfig.accessor.getSupportEmail(), "", "");
            }
        });
        AppCompatImageView toolbar_back = (AppCompatImageView) this.findViewCached(R.id.toolbar_back);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The toolbar back arrow simply closes this screen.
                AppInfoActivity.this.finish();
            }
        });
    }
}
