// Stand-in for google-api-client-android's GoogleAuthIOException (the artifact is left out; see
// GoogleAccountCredential): an IOException that carries play-services-auth-base's GoogleAuthException.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public class GoogleAuthIOException extends IOException {

    public GoogleAuthIOException(GoogleAuthException wrapped) {
        initCause(wrapped);
    }

    @Override
    public GoogleAuthException getCause() {
        return (GoogleAuthException) super.getCause();
    }
}
