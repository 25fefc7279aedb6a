// Stand-in for firebase-iid's FirebaseInstanceId (the artifact is left out: its token comes from
// Google's servers, which can't be reached here). The instance id and its token are made on this
// device once per install and kept in the app's preferences; getInstanceId() hands them back
// through a real play-services-tasks Task. Like Firebase, it hands a newly made token to the service
// that the app declares for MESSAGING_EVENT (its onNewToken).
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.android.gms.appid";

    private final Context context;
    private final SharedPreferences store;

    private FirebaseInstanceId(Context context) {
        this.context = context;
        store = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The instance of the running application (the real one is that of the default FirebaseApp). */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(ActivityThread.currentApplication());
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String id = stored("id", 8);
        final String token;
        synchronized (FirebaseInstanceId.class) {
            boolean made = !store.contains("token");
            token = id + ":" + stored("token", 105);
            if (made) newToken(token);
        }
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    /** Starts the app's messaging service with the new token, as Firebase does when it makes one. */
    private void newToken(String token) {
        Intent find = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(find, 0)) {
            context.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setClassName(service.serviceInfo.packageName, service.serviceInfo.name).putExtra("token", token));
        }
    }

    private String stored(String key, int bytes) {
        synchronized (FirebaseInstanceId.class) {
            String value = store.getString(key, null);
            if (value == null) {
                byte[] random = new byte[bytes];
                new SecureRandom().nextBytes(random);
                value = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                store.edit().putString(key, value).commit();
            }
            return value;
        }
    }
}
