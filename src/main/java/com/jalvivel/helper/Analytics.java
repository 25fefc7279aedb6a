/*
 * Sends screen views and named events to Firebase Analytics through the single EventLogger held in
 * the static logger field. Each method first rejects null arguments with Kotlin's parameter
 * checks. It then gets the FirebaseAnalytics instance for the passed context and either sets the
 * current screen or logs an event carrying a Bundle of string parameters. The only shared state is
 * the static itemId, which logContentEvent reads.
 */
package com.jalvivel.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public class Analytics {

    /**
     * No setter is shown, so this stays 100 and every content event reports item_id "100".
     */
    private static int itemId = 100;

    public static final int getItemId() {
        return itemId;
    }

    public static final EventLogger logger =  new EventLogger();

    public static final class EventLogger {


        /*
        Logs the Screen view
         */
        public final void logScreenView(Activity context, String ScreenName, String CilentId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(ScreenName, "ScreenName");
            Intrinsics.checkParameterIsNotNull(CilentId, "CilentId");
            try {
                // An empty screen name logs nothing, and any exception from the Firebase calls is
                // printed instead of reaching the caller.
                if (!TextUtils.isEmpty(ScreenName)) {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance((Context) context);
                    Intrinsics.checkExpressionValueIsNotNull(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
                    // The screen name sent joins both values, e.g. "Home" and "42" give "Home,42",
                    // and the client id is also passed as the screen class override.
                    firebaseAnalytics.setCurrentScreen(context, ScreenName + "," + CilentId, CilentId);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }


        /*
          Logs the Analytics Event
       */
        public final void logContentEvent(Context context, String screen, String contentType, String id) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(screen, "screen");
            Intrinsics.checkParameterIsNotNull(contentType, "contentType");
            Intrinsics.checkParameterIsNotNull(id, "id");

            // There is no try/catch here, unlike logScreenView, so a failure from Firebase reaches
            // the caller.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkExpressionValueIsNotNull(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "" + String.valueOf(Analytics.getItemId()));
            bundle.putString("item_name", screen);
            bundle.putString("content_type", contentType);
            // The event is named after contentType, which is also stored under content_type; the
            // item_name parameter carries the screen.
            firebaseAnalytics.logEvent(contentType, bundle);
        }

        public final void logCategoryEvent(Context context, String categoryName, String label, String value, String id) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
            Intrinsics.checkParameterIsNotNull(label, "label");
            Intrinsics.checkParameterIsNotNull(value, "value");
            Intrinsics.checkParameterIsNotNull(id, "id");
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkExpressionValueIsNotNull(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
            Bundle bundle = new Bundle();
            // Unlike logContentEvent, item_id comes from the id argument.
            bundle.putString("item_id", "" + id);
            bundle.putString("item_category", categoryName);
            bundle.putString("item_name", label);
            bundle.putString("item_list", value);
            bundle.putString("content_type", categoryName);
            // The label also becomes a parameter key holding the value; e.g. label "size" and
            // value "L" add size=L next to item_name=size and item_list=L.
            bundle.putString(label, value);
            // The category name is both the event name and content_type.
            firebaseAnalytics.logEvent(categoryName, bundle);
        }


    }


}
