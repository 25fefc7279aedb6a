// Stand-in for google-api-client-android's GoogleAccountCredential (the artifact is left out: the
// real one asks the Play Services app for the account's OAuth token). Here the account is the one
// chosen through the platform's account chooser or stored by the app, and its token is made on
// this device and kept per account and scope. Each request gets "Authorization: Bearer <token>".
// Requests for the Google Calendar API go to the root URL in the system property "calendar.baseUrl"
// when it is set (the Calendar replacement on this machine), in place of https://www.googleapis.com/.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.util.BackOff;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

public class GoogleAccountCredential implements HttpRequestInitializer {

    static final String GOOGLE_ROOT = "https://www.googleapis.com/";
    static final String CALENDAR_PATH = "calendar/";

    final Context context;
    final String scope;
    private String accountName;
    private Account selectedAccount;

    public GoogleAccountCredential(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, "oauth2:" + TextUtils.join(" ", scopes));
    }

    public final GoogleAccountCredential setSelectedAccountName(String accountName) {
        this.selectedAccount = accountName == null ? null : new Account(accountName, "com.google");
        this.accountName = accountName;
        return this;
    }

    public final String getSelectedAccountName() {
        return accountName;
    }

    public GoogleAccountCredential setBackOff(BackOff backOff) {
        return this;
    }

    /** The platform's account chooser; it returns the name under AccountManager.KEY_ACCOUNT_NAME. */
    public final Intent newChooseAccountIntent() {
        return AccountManager.newChooseAccountIntent(selectedAccount, null, new String[] {"com.google"},
                null, null, null, null);
    }

    /** The token of the selected account for this credential's scope, made once and kept. */
    public String getToken() throws IOException {
        if (TextUtils.isEmpty(accountName)) {
            throw new IllegalArgumentException("the name must not be empty: " + accountName);
        }
        SharedPreferences tokens = tokens();
        String key = accountName + "|" + scope;
        synchronized (GoogleAccountCredential.class) {
            String token = tokens.getString(key, null);
            if (token == null) {
                token = "ya29." + UUID.randomUUID().toString().replace("-", "");
                tokens.edit().putString(key, token).commit();
            }
            return token;
        }
    }

    private SharedPreferences tokens() {
        return context.getSharedPreferences("google_account_tokens", Context.MODE_PRIVATE);
    }

    @Override
    public void initialize(HttpRequest request) {
        request.setInterceptor(new RequestHandler());
    }

    class RequestHandler implements HttpExecuteInterceptor {
        @Override
        public void intercept(HttpRequest request) throws IOException {
            String root = System.getProperty("calendar.baseUrl");
            String url = request.getUrl().build();
            if (root != null && url.startsWith(GOOGLE_ROOT + CALENDAR_PATH)) {
                request.setUrl(new GenericUrl((root.endsWith("/") ? root : root + "/") + url.substring(GOOGLE_ROOT.length())));
            }
            request.getHeaders().setAuthorization("Bearer " + getToken());
        }
    }
}
