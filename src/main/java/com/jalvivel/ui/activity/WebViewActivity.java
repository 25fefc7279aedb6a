package com.jalvivel.ui.activity;

import android.app.Activity;
import android.content.Context;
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

import b.i.e;

import com.jalvivel.AppResources;
import com.jalvivel.R;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.ui.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.c_2;

public final class WebViewActivity extends BaseActivity {
    private String url = "";
    private String title = "";
    private HashMap viewCache26;
    private int scrollRange = -1;
    private boolean progressVisible = true;

    @Override
    public View findViewCached(int i) {
        if (this.viewCache26 == null) {
            this.viewCache26 = new HashMap();
        }
        View view = (View) this.viewCache26.get(i);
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
        if (getIntent().hasExtra("title")) {
            String stringExtra2 = getIntent().getStringExtra("title");
            this.title = stringExtra2;
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(AppResources.ViewIds.toolbar_title);
        appCompatTextView.setText(getString(R.string.back_to) + " " + this.title);
        Analytics.tracker.trackScreen((Activity) this, this.title, getClientId());
        loadUserId();
        // PDFs are shown through the Google Docs viewer
        openUrl(e.a(this.url, ".pdf", false, 2, null) ? "https://docs.google.com/viewer?embedded=true&url=" + this.url : this.url);
    }

    @Override
    public void onNetworkStateChanged(boolean z) {
    }

    private final Map<String, String> ensureProgressDialog() {
        HashMap hashMap = new HashMap();
        hashMap.put("validation", getDeviceIdPref());
        hashMap.put("device_type", "App");
        AppUtils.helpers.logMessage("validation", getDeviceIdPref());
        return hashMap;
    }

    public final void openUrl(String str) {
        WebView webView = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }
        WebView webView2 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings2 = webView2.getSettings();
        if (settings2 != null) {
            settings2.setDomStorageEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            WebView webView3 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
            WebSettings settings3 = webView3.getSettings();
            if (settings3 != null) {
                settings3.setAllowUniversalAccessFromFileURLs(false);
            }
        }
        if (Build.VERSION.SDK_INT >= 17) {
            WebView webView4 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
            WebSettings settings4 = webView4.getSettings();
            if (settings4 != null) {
                settings4.setMediaPlaybackRequiresUserGesture(false);
            }
        }
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        clearCookies(this);
        WebView webView5 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings5 = webView5.getSettings();
        if (settings5 != null) {
            settings5.setDomStorageEnabled(true);
        }
        WebView webView6 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings6 = webView6.getSettings();
        if (settings6 != null) {
            settings6.setBuiltInZoomControls(false);
        }
        WebView webView7 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings7 = webView7.getSettings();
        if (settings7 != null) {
            settings7.setDisplayZoomControls(false);
        }
        WebView webView8 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings8 = webView8.getSettings();
        if (settings8 != null) {
            settings8.setUseWideViewPort(true);
        }
        WebView webView9 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings9 = webView9.getSettings();
        if (settings9 != null) {
            settings9.setSupportZoom(true);
        }
        WebView webView10 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings10 = webView10.getSettings();
        if (settings10 != null) {
            settings10.setLoadWithOverviewMode(true);
        }
        WebView webView11 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings11 = webView11.getSettings();
        if (settings11 != null) {
            settings11.setJavaScriptEnabled(true);
        }
        WebView webView12 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings12 = webView12.getSettings();
        if (settings12 != null) {
            settings12.setCacheMode(2);
        }
        WebView webView13 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings13 = webView13.getSettings();
        if (settings13 != null) {
            settings13.setDefaultTextEncodingName("utf-8");
        }
        ((WebView) findViewCached(AppResources.ViewIds.webview_common)).clearCache(true);
        ((WebView) findViewCached(AppResources.ViewIds.webview_common)).clearHistory();
        WebView webView14 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings14 = webView14.getSettings();
        if (settings14 != null) {
            settings14.setAppCacheMaxSize(10485760L);
        }
        WebView webView15 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings15 = webView15.getSettings();
        if (settings15 != null) {
            Context applicationContext = getApplicationContext();
            File cacheDir = applicationContext.getCacheDir();
            settings15.setAppCachePath(cacheDir.getAbsolutePath());
        }
        WebView webView16 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings16 = webView16.getSettings();
        if (settings16 != null) {
            settings16.setAllowFileAccess(true);
        }
        WebView webView17 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings17 = webView17.getSettings();
        if (settings17 != null) {
            settings17.setAllowContentAccess(true);
        }
        WebView webView18 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings18 = webView18.getSettings();
        if (settings18 != null) {
            settings18.setAppCacheEnabled(true);
        }
        WebView webView19 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings19 = webView19.getSettings();
        if (settings19 != null) {
            settings19.setJavaScriptEnabled(true);
        }
        WebView webView20 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings20 = webView20.getSettings();
        if (settings20 != null) {
            settings20.setCacheMode(-1);
        }
        WebView webView21 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        WebSettings settings21 = webView21.getSettings();
        if (settings21 != null) {
            settings21.setPluginState(WebSettings.PluginState.ON);
        }
        WebView webView22 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        webView22.setWebChromeClient(new LoggingChromeClient());
        WebView webView23 = (WebView) findViewCached(AppResources.ViewIds.webview_common);
        webView23.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                Uri url;
                if (Build.VERSION.SDK_INT < 21 || webResourceRequest == null || (url = webResourceRequest.getUrl()) == null || webView == null) {
                    return true;
                }
                webView.loadUrl(url.toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                if (str == null || webView == null) {
                    return true;
                }
                webView.loadUrl(str.toString());
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String str) {
                super.onLoadResource(webView, str);
                AppUtils.helpers.logMessage("WebView", "onLoadResource : " + str);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                AppUtils.helpers.logMessage("WebView", "onReceivedSslError : " + sslError);
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                AppUtils.helpers.logMessage("WebView", "onPageStarted : " + str);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                Uri url;
                AppUtils.Helpers helpers = AppUtils.helpers;
                String tag = "WebView";
                StringBuilder sb = new StringBuilder();
                sb.append("onReceivedHttpError : ");
                sb.append((webResourceRequest == null || (url = webResourceRequest.getUrl()) == null) ? null : url.getPath());
                helpers.logMessage(tag, sb.toString());
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                RelativeLayout relativeLayout = (RelativeLayout) WebViewActivity.this.findViewCached(AppResources.ViewIds.relative_progress);
                relativeLayout.setVisibility(8);
                AppUtils.helpers.logMessage("WebView", "onPageFinished : " + str);
                Uri parse = Uri.parse(str);
                // Reaching the back URL ends the web flow
                if (e.a((CharSequence) str, (CharSequence) AppConfig.accessor.getAppBackUrl(), false, 2, null)) {
                    if (e.a((CharSequence) str, (CharSequence) "msg", false, 2, null)) {
                        String queryParameter = parse.getQueryParameter("msg");
                        AppUtils.helpers.logMessage("WebView", str);
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        WebView webView2 = (WebView) WebViewActivity.this.findViewCached(AppResources.ViewIds.webview_common);
                        helpers.showToastIfNotEmpty(webView2, queryParameter);
                        if (!e.a((CharSequence) str, (CharSequence) "status", false, 2, null) || "success".equals(parse.getQueryParameter("status"))) {
                            c_2.a().d("UPDATE_EVENT_DETAILS");
                            c_2.a().d("UPDATE_BOOKING");
                        }
                    } else {
                        c_2.a().d("UPDATE_EVENT_DETAILS");
                        c_2.a().d("UPDATE_BOOKING");
                    }
                    WebViewActivity.this.finish();
                }
            }
        });
        ((WebView) findViewCached(AppResources.ViewIds.webview_common)).loadUrl(str, ensureProgressDialog());
    }

    public final void loadUserId() {
        ((AppCompatImageView) findViewCached(AppResources.ViewIds.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                c_2.a().d("UPDATE_EVENT_DETAILS");
                c_2.a().d("UPDATE_BOOKING");
                WebViewActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (((WebView) findViewCached(AppResources.ViewIds.webview_common)).canGoBack()) {
            ((WebView) findViewCached(AppResources.ViewIds.webview_common)).goBack();
            return;
        }
        c_2.a().d("UPDATE_EVENT_DETAILS");
        c_2.a().d("UPDATE_BOOKING");
        finish();
    }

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
            createInstance.sync();
        } catch (Exception unused) {
        }
    }
}
