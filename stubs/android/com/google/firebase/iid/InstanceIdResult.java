// Stand-in for firebase-iid's InstanceIdResult (the artifact is left out; see FirebaseInstanceId).
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
