/*
 * Shows one URL from the launching intent in a WebView and closes when a loaded page matches the
 * configured back URL. The toolbar text is the back_to string, a space and the optional title.
 * onCreate reads the extras, logs a screen view and wires the toolbar. It then calls openUrl,
 * which configures the WebView, clears cookies, cache and history, attaches LoggingChromeClient
 * and a WebViewClient, and loads the URL with the headers from buildRequestParams. The toolbar
 * back, a system back with no page history left, and reaching the back URL without a non-success
 * status each post "UPDATE_EVENT_DETAILS" and "UPDATE_BOOKING" on the default EventBus.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.text.StringsKt;

import com.jalvivel.R;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class WebViewActivity extends BaseActivity {
    private String url = "";
    private String title = "";
    /**
     * Created lazily by findViewCached and maps a view id to the view found for it.
     */
    private HashMap viewCache26;
    private int scrollRange = -1;
    private boolean progressVisible = true;

    @Override
    public View findViewCached(int i) {
        if (this.viewCache26 == null) {
            this.viewCache26 = new HashMap();
        }
        View view = (View) this.viewCache26.get(i);
        // A null from findViewById is stored too, so an id that is absent from the layout is
        // searched again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache26.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        String stringExtra = getIntent().getStringExtra("url");
        this.url = stringExtra;
        // Without a title extra the title stays "", so the toolbar shows only the back_to text and
        // a trailing space.
        if (getIntent().hasExtra("title")) {
            String stringExtra2 = getIntent().getStringExtra("title");
            this.title = stringExtra2;
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.toolbar_title);
        appCompatTextView.setText(getString(R.string.back_to) + " " + this.title);
        Analytics.logger.logScreenView((Activity) this, this.title, getClientId());
        setupToolbar();
        // PDFs are shown through the Google Docs viewer
        openUrl(StringsKt.contains(this.url, ".pdf", false) ? "https://docs.google.com/viewer?embedded=true&url=" + this.url : this.url);
    }

    @Override
    public void onNetworkStateChanged(boolean z) {
    }

    /**
     * Passed to loadUrl as additional HTTP headers. A fresh map is built on each call, with the
     * stored device id under "validation" and "App" under "device_type". The device id is also
     * logged.
     */
    private final Map<String, String> buildRequestParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("validation", getDeviceIdPref());
        hashMap.put("device_type", "App");
        AppUtils.Helpers.logMessage("validation", getDeviceIdPref());
        return hashMap;
    }

    /**
     * Settings are applied in order, so a later call overrides an earlier one. JavaScript is
     * enabled three times, and the cache mode ends as LOAD_DEFAULT. Cache and history are cleared
     * before the clients are attached. Only the final loadUrl call sends the extra headers.
     */
    public final void openUrl(String str) {
        WebView webView = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }
        WebView webView2 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings2 = webView2.getSettings();
        if (settings2 != null) {
            settings2.setDomStorageEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            WebView webView3 = (WebView) findViewCached(R.id.webview_common);
            WebSettings settings3 = webView3.getSettings();
            if (settings3 != null) {
                // Pages from file URLs cannot reach other origins, although general file access is
                // switched on further down.
                settings3.setAllowUniversalAccessFromFileURLs(false);
            }
        }
        if (Build.VERSION.SDK_INT >= 17) {
            WebView webView4 = (WebView) findViewCached(R.id.webview_common);
            WebSettings settings4 = webView4.getSettings();
            if (settings4 != null) {
                settings4.setMediaPlaybackRequiresUserGesture(false);
            }
        }
        // Web contents debugging is a process-wide switch, turned on only when the app is built
        // debuggable.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Removes every cookie held by the app-wide CookieManager, not only those from this page,
        // before anything loads.
        clearCookies(this);
        WebView webView5 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings5 = webView5.getSettings();
        if (settings5 != null) {
            settings5.setDomStorageEnabled(true);
        }
        WebView webView6 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings6 = webView6.getSettings();
        if (settings6 != null) {
            settings6.setBuiltInZoomControls(false);
        }
        WebView webView7 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings7 = webView7.getSettings();
        if (settings7 != null) {
            settings7.setDisplayZoomControls(false);
        }
        WebView webView8 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings8 = webView8.getSettings();
        if (settings8 != null) {
            settings8.setUseWideViewPort(true);
        }
        WebView webView9 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings9 = webView9.getSettings();
        if (settings9 != null) {
            settings9.setSupportZoom(true);
        }
        WebView webView10 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings10 = webView10.getSettings();
        if (settings10 != null) {
            settings10.setLoadWithOverviewMode(true);
        }
        WebView webView11 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings11 = webView11.getSettings();
        if (settings11 != null) {
            settings11.setJavaScriptEnabled(true);
        }
        WebView webView12 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings12 = webView12.getSettings();
        if (settings12 != null) {
            // The LOAD_DEFAULT call below replaces this mode, so it is the one in effect when
            // loading.
            settings12.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        WebView webView13 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings13 = webView13.getSettings();
        if (settings13 != null) {
            settings13.setDefaultTextEncodingName("utf-8");
        }
        ((WebView) findViewCached(R.id.webview_common)).clearCache(true);
        ((WebView) findViewCached(R.id.webview_common)).clearHistory();
        WebView webView16 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings16 = webView16.getSettings();
        if (settings16 != null) {
            settings16.setAllowFileAccess(true);
        }
        WebView webView17 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings17 = webView17.getSettings();
        if (settings17 != null) {
            settings17.setAllowContentAccess(true);
        }
        WebView webView19 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings19 = webView19.getSettings();
        if (settings19 != null) {
            settings19.setJavaScriptEnabled(true);
        }
        WebView webView20 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings20 = webView20.getSettings();
        if (settings20 != null) {
            settings20.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        WebView webView21 = (WebView) findViewCached(R.id.webview_common);
        WebSettings settings21 = webView21.getSettings();
        if (settings21 != null) {
            settings21.setPluginState(WebSettings.PluginState.ON);
        }
        WebView webView22 = (WebView) findViewCached(R.id.webview_common);
        // Dialogs and permission requests go to LoggingChromeClient.
        webView22.setWebChromeClient(new LoggingChromeClient());
        WebView webView23 = (WebView) findViewCached(R.id.webview_common);
        webView23.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                Uri url;
                // Returning true stops the WebView from loading the URL itself. When the request,
                // its URL or the view is missing, nothing is loaded at all.
                if (Build.VERSION.SDK_INT < 21 || webResourceRequest == null || (url = webResourceRequest.getUrl()) == null || webView == null) {
                    return true;
                }
                String scheme = url.getScheme();
                // A URL with a scheme other than http or https goes to another app. For example,
                // "tel:" or "mailto:" becomes an ACTION_VIEW intent, and "intent:" is parsed as an
                // intent URI.
                if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    try {
                        Intent intent = "intent".equalsIgnoreCase(scheme) ? Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, url);
                        // The browsable category is added and the component and selector are
                        // cleared. The intent therefore resolves by its action, data and category
                        // instead of naming a target activity.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        WebViewActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.Helpers.logMessage("WebView", "No handler for : " + scheme);
                    }
                    return true;
                }
                // http and https links are reloaded without the validation headers, which only the
                // first load in openUrl sends.
                webView.loadUrl(url.toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // This older overload loads any non-null URL without checking its scheme and
                // without extra headers.
                if (str == null || webView == null) {
                    return true;
                }
                webView.loadUrl(str.toString());
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String str) {
                super.onLoadResource(webView, str);
                AppUtils.Helpers.logMessage("WebView", "onLoadResource : " + str);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                AppUtils.Helpers.logMessage("WebView", "onReceivedSslError : " + sslError);
                // Every SSL error cancels the load. No certificate error is ever let through.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                AppUtils.Helpers.logMessage("WebView", "onPageStarted : " + str);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                Uri url;
                AppUtils.Helpers helpers = AppUtils.Helpers;
                String tag = "WebView";
                StringBuilder sb = new StringBuilder();
                sb.append("onReceivedHttpError : ");
                // Only the path of the failing request is logged, or "null" when the request or
                // its URL is missing.
                sb.append((webResourceRequest == null || (url = webResourceRequest.getUrl()) == null) ? null : url.getPath());
                helpers.logMessage(tag, sb.toString());
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                // The progress overlay is hidden after every finished page, including intermediate
                // redirects.
                RelativeLayout relativeLayout = (RelativeLayout) WebViewActivity.this.findViewCached(R.id.relative_progress);
                relativeLayout.setVisibility(View.GONE);
                AppUtils.Helpers.logMessage("WebView", "onPageFinished : " + str);
                Uri parse = Uri.parse(str);
                // Reaching the back URL ends the web flow
                if (StringsKt.contains((CharSequence) str, (CharSequence) AppConfig.accessor.getAppBackUrl(), false)) {
                    // "msg" is searched in the whole URL string, not only in the query. The toast
                    // gets the msg query value, or null if "msg" appears only elsewhere.
                    if (StringsKt.contains((CharSequence) str, (CharSequence) "msg", false)) {
                        String queryParameter = parse.getQueryParameter("msg");
                        AppUtils.Helpers.logMessage("WebView", str);
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        WebView webView2 = (WebView) WebViewActivity.this.findViewCached(R.id.webview_common);
                        helpers.showToastIfNotEmpty(webView2, queryParameter);
                        // Events are posted when the URL has no "status" or has status=success.
                        // With "...?msg=Done&status=failed" the toast shows, no events are posted,
                        // and the activity still finishes.
                        if (!StringsKt.contains((CharSequence) str, (CharSequence) "status", false) || "success".equals(parse.getQueryParameter("status"))) {
                            EventBus.getDefault().post("UPDATE_EVENT_DETAILS");
                            EventBus.getDefault().post("UPDATE_BOOKING");
                        }
                    } else {
                        // A back URL without "msg" always posts both refresh events.
                        EventBus.getDefault().post("UPDATE_EVENT_DETAILS");
                        EventBus.getDefault().post("UPDATE_BOOKING");
                    }
                    // The activity finishes whatever the status was.
                    WebViewActivity.this.finish();
                }
            }
        });
        ((WebView) findViewCached(R.id.webview_common)).loadUrl(str, buildRequestParams());
    }

    /**
     * The toolbar back always posts both events and finishes. Unlike onBackPressed, it ignores the
     * WebView's history.
     */
    public final void setupToolbar() {
        ((AppCompatImageView) findViewCached(R.id.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventBus.getDefault().post("UPDATE_EVENT_DETAILS");
                EventBus.getDefault().post("UPDATE_BOOKING");
                WebViewActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back first walks the WebView's history. Only with no page left does it post the
        // events and finish.
        if (((WebView) findViewCached(R.id.webview_common)).canGoBack()) {
            ((WebView) findViewCached(R.id.webview_common)).goBack();
            return;
        }
        EventBus.getDefault().post("UPDATE_EVENT_DETAILS");
        EventBus.getDefault().post("UPDATE_BOOKING");
        finish();
    }

    /**
     * On API 22 and above, cookies are removed asynchronously and then flushed to storage. Older
     * APIs use CookieSyncManager, which needs the context. Any exception is swallowed, so a
     * failure leaves cookies as they were and openUrl still goes on to load.
     */
    public final void clearCookies(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 22) {
                Log.d("", "Using clearCookies code for API >=22");
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                return;
            }
            Log.d("", "Using clearCookies code for API <22");
            CookieSyncManager createInstance = CookieSyncManager.createInstance(context);
            createInstance.startSync();
            CookieManager instance = CookieManager.getInstance();
            instance.removeAllCookie();
            instance.removeSessionCookie();
            createInstance.stopSync();
            // Writes the removal through to persistent cookie storage before returning.
            createInstance.sync();
        } catch (Exception unused) {
        }
    }
}
