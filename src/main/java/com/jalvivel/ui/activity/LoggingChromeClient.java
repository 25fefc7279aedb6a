/*
 * Logs JavaScript alert and prompt dialogs raised by a WebView page, then hands them to the
 * default WebChromeClient handling, and answers the page's permission requests. A request that
 * includes protected media gets that one resource granted, and any other request is denied.
 * Cancelled permission requests are only logged.
 */
package com.jalvivel.ui.activity;

import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalvivel.helper.AppUtils;

import java.util.Arrays;

public final class LoggingChromeClient extends WebChromeClient {
    /**
     * Package-private, so only classes in this package can create it.
     */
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
        // On a null request or API below 21, it returns without granting or denying anything.
        if (permissionRequest == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        // Protected media playback is granted; camera, microphone and other resources are refused,
        // whatever the page.
        if (Arrays.asList(permissionRequest.getResources()).contains(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {
            // Only protected media is granted, even when more is asked. A request for protected
            // media plus video capture gets just protected media.
            permissionRequest.grant(new String[] {PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
        } else {
            permissionRequest.deny();
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        AppUtils.Helpers.logMessage("WebView", "onPermissionRequestCanceled");
    }
}
