/*
 * Logs the user out: records a logout analytics event, wipes the shared preferences and local
 * database tables, and opens the login or signup screen as a new task. It reaches all state
 * through the Singleton, so it depends on some activity having run BaseActivity.onCreate first. It
 * is started on its own thread by BaseActivity.Companion.logout.
 */
package com.jalvivel.ui.base;

import android.content.Context;
import android.content.Intent;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.PreferenceUtils;
import com.jalvivel.model.Singleton;
import com.jalvivel.ui.activity.LoginActivity;
import com.jalvivel.ui.activity.SignupActivity;

final class LogoutRunnable implements Runnable {
    final boolean toLogin;

    LogoutRunnable(boolean z) {
        this.toLogin = z;
    }

    @Override
    public final void run() {
        Analytics.EventLogger eventLogger = Analytics.logger;
        Context context = Singleton.getInstance().getmContext();
        eventLogger.logContentEvent(context, "EVENT_LOGOUT", "CONTENT_AUTHORISATION", "");
        try {
            PreferenceUtils preferenceUtils = Singleton.getInstance().getmPreferenceUtil();
            if (preferenceUtils != null) {
                preferenceUtils.clear();
            }
            preferenceUtils = Singleton.getInstance().getmPreferenceUtil();
            if (preferenceUtils != null) {
                // Written after the clear, so this flag survives the wipe.
                preferenceUtils.putString("LOGIN_FIRST_TIME", "true");
            }
            AppDatabase.Companion.clearAllTables();
            Intent intent = this.toLogin ? new Intent(Singleton.getInstance().getmContext(), LoginActivity.class) : new Intent(Singleton.getInstance().getmContext(), SignupActivity.class);
            // CLEAR_TASK with NEW_TASK removes every existing activity, so back cannot return to
            // logged-in screens; NEW_TASK also lets the stored context start an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Singleton.getInstance().getmContext().startActivity(intent);
        } catch (Exception e) {
            AppUtils.Helpers helpers = AppUtils.Helpers;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Exception ").append(e.getMessage());
            helpers.logMessage("FORCEFUL logout", stringBuilder.toString());
        }
    }
}
