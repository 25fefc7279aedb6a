// Stand-in for google-api-client-android's UserRecoverableAuthIOException (the artifact is left out;
// see GoogleAccountCredential): the intent the user must go through before the token can be had.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Intent;

import com.google.android.gms.auth.UserRecoverableAuthException;

public class UserRecoverableAuthIOException extends java.io.IOException {

    public UserRecoverableAuthIOException(UserRecoverableAuthException wrapped) {
        initCause(wrapped);
    }

    @Override
    public UserRecoverableAuthException getCause() {
        return (UserRecoverableAuthException) super.getCause();
    }

    public final Intent getIntent() {
        return getCause().getIntent();
    }
}
