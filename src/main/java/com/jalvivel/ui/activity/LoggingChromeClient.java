package com.jalvivel.ui.activity;

import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalvivel.helper.AppUtils;

public final class LoggingChromeClient extends WebChromeClient {
    LoggingChromeClient() {
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        AppUtils.Helpers.logMessage("WebView", "onJsAlert : " + str2);
        return super.onJsAlert(webView, str, str2, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        AppUtils.Helpers.logMessage("WebView", "onJsPrompt : " + str2);
        return super.onJsPrompt(webView, str, str2, str3, jsPromptResult);
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        AppUtils.Helpers.logMessage("WebView", "onPermissionRequest");
        if (permissionRequest == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        permissionRequest.grant(permissionRequest.getResources());
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        AppUtils.Helpers.logMessage("WebView", "onPermissionRequestCanceled");
    }
}
