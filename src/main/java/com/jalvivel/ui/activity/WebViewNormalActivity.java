/*
 * Shows a URL from the launching intent in a WebView under a collapsing app bar, with the title in
 * both the toolbar and the header. A heading row becomes visible only while the bar is fully
 * collapsed. onCreate reads the extras, logs a screen view, calls initPreferences to wire the
 * offset listener and both back buttons, then calls initWebView to attach the client and load. The
 * offset listener keeps its state in scrollRange and collapsible through their getter and setter
 * pairs. Later navigations are reloaded with the validation headers only when their host matches
 * that of the url extra.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.text.StringsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivel.R;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public final class WebViewNormalActivity extends BaseActivity {
    private String url = "";
    private String title = "";
    /**
     * Created lazily by findViewCached and maps a view id to the view found for it.
     */
    private HashMap viewCache27;
    /**
     * -1 means the app bar's total scroll range has not been measured yet. loadUserId returns this
     * field.
     */
    private int scrollRange = -1;
    /**
     * Records whether the heading was last shown. It starts true, so the first offset that is not
     * fully collapsed hides the heading.
     */
    private boolean collapsible = true;

    @Override
    public View findViewCached(int i) {
        if (this.viewCache27 == null) {
            this.viewCache27 = new HashMap();
        }
        View view = (View) this.viewCache27.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache27.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view_normal);
        String stringExtra = getIntent().getStringExtra("url");
        this.url = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("title");
        this.title = stringExtra2;
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_webview_toolbar_title);
        appCompatTextView.setText(this.title);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewCached(R.id.tv_webview_header);
        appCompatTextView2.setText(this.title);
        Analytics.logger.logScreenView((Activity) this, this.title, getClientId());
        initPreferences();
        // PDFs are shown through the Google Docs viewer
        initWebView(StringsKt.contains((CharSequence) this.url, (CharSequence) ".pdf", false) ? "https://docs.google.com/viewer?embedded=true&url=" + this.url : this.url);
    }

    @Override
    public void onNetworkStateChanged(boolean z) {
    }

    public final void initPreferences() {
        ((AppBarLayout) findViewCached(R.id.app_bar_webview)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The range is recorded on the first offset callback only. After that the field is
                // no longer -1.
                if (WebViewNormalActivity.this.loadUserId() == -1) {
                    WebViewNormalActivity webViewNormalActivity = WebViewNormalActivity.this;
                    webViewNormalActivity.setScrollRange(appBarLayout.getTotalScrollRange());
                }
                // The heading shows only while the app bar is fully collapsed
                if (WebViewNormalActivity.this.loadUserId() + i == 0) {
                    WebViewNormalActivity.this.setCollapsible(true);
                    RelativeLayout relativeLayout = (RelativeLayout) WebViewNormalActivity.this.findViewCached(R.id.rl_heading_webview);
                    relativeLayout.setVisibility(View.VISIBLE);
                } else if (WebViewNormalActivity.this.ensureProgressDialog()) {
                    WebViewNormalActivity.this.setCollapsible(false);
                    RelativeLayout relativeLayout2 = (RelativeLayout) WebViewNormalActivity.this.findViewCached(R.id.rl_heading_webview);
                    relativeLayout2.setVisibility(View.GONE);
                }
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back_webview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebViewNormalActivity.this.finish();
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back_white_webview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebViewNormalActivity.this.finish();
            }
        });
    }

    /**
     * The client is attached before the settings and the first load. That first load carries no
     * extra headers, and only later navigations go through paramsFor.
     */
    private final void initWebView(String str) {
        WebView webView = (WebView) findViewCached(R.id.webview_common);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Every navigation is reloaded here, with headers chosen by paramsFor for that
                // link's host.
                webView.loadUrl(str, WebViewNormalActivity.this.paramsFor(str));
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Below API 21, or with a null URL, true is returned and nothing loads.
                if (Build.VERSION.SDK_INT >= 21 && webResourceRequest.getUrl() != null) {
                    webView.loadUrl(webResourceRequest.getUrl().toString(), WebViewNormalActivity.this.paramsFor(webResourceRequest.getUrl().toString()));
                }
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String str) {
                // Nothing to do for loaded resources
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                RelativeLayout relativeLayout = (RelativeLayout) WebViewNormalActivity.this.findViewCached(R.id.relative_progress);
                relativeLayout.setVisibility(View.GONE);
            }
        });
        // Only DOM storage and JavaScript are set here. Cookies, cache and history are left as
        // they are.
        WebView webView2 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings = webView2.getSettings();
        settings.setDomStorageEnabled(true);
        WebView webView3 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings2 = webView3.getSettings();
        settings2.setJavaScriptEnabled(true);
        ((WebView) findViewCached(R.id.webview_common)).loadUrl(str);
    }

    private Map<String, String> paramsFor(String link) {
        String host = Uri.parse(link).getHost();
        if (host != null && this.url != null && host.equalsIgnoreCase(Uri.parse(this.url).getHost())) {
            return buildRequestParams();
        }
        return new HashMap<String, String>();
    }

    /**
     * Builds a fresh header map with the stored device id as "validation" and "App" as
     * "device_type". It also logs the device id.
     */
    private final Map<String, String> buildRequestParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("validation", getDeviceIdPref());
        hashMap.put("device_type", "App");
        AppUtils.Helpers.logMessage("validation", getDeviceIdPref());
        return hashMap;
    }

    /**
     * Returns the collapsible flag that the offset listener uses to decide whether to hide the
     * heading.
     */
    public final boolean ensureProgressDialog() {
        return this.collapsible;
    }

    public final void setCollapsible(boolean z) {
        this.collapsible = z;
    }

    /**
     * Returns the stored scroll range, which is -1 until the first offset callback.
     */
    public final int loadUserId() {
        return this.scrollRange;
    }

    public final void setScrollRange(int i) {
        this.scrollRange = i;
    }
}
