// Stand-in for google-api-client-android's GooglePlayServicesAvailabilityIOException (the artifact is
// left out; see GoogleAccountCredential): a Play Services availability error and its status code.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;

public class GooglePlayServicesAvailabilityIOException extends UserRecoverableAuthIOException {

    public GooglePlayServicesAvailabilityIOException(GooglePlayServicesAvailabilityException wrapped) {
        super(wrapped);
    }

    @Override
    public GooglePlayServicesAvailabilityException getCause() {
        return (GooglePlayServicesAvailabilityException) super.getCause();
    }

    public final int getConnectionStatusCode() {
        return getCause().getConnectionStatusCode();
    }
}
