/*
 * Persists an app language in the default shared preferences and applies it to a Context. Each
 * apply first saves the language. On API 24 and later it then returns a new configuration context.
 * On older versions it updates the context's resources in place and returns the same context. The
 * two wrap methods differ only in the fallback used when no language has been saved yet.
 */
package com.jalvivel.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Simple utility class to manage app's locale: it stores the chosen language in the default
 * shared preferences and applies the matching {@link Locale} to the passed context.
 */
public class LocaleUtils {
    public static Context wrapWithSavedLocale(Context context) {
        // The fallback is the JVM default language, which the update methods overwrite with
        // Locale.setDefault, so after the first apply it equals the last applied language.
        return applyLocale(context, getSavedLanguage(context, Locale.getDefault().getLanguage()));
    }

    public static Context wrapWithLocale(Context context, String language) {
        // A saved language wins over the argument, e.g. saved "fr" and an argument of "de" give
        // "fr"; to switch an already saved language, call applyLocale directly.
        String selectedLanguage = getSavedLanguage(context, language);
        return applyLocale(context, selectedLanguage);
    }

    public static Context applyLocale(Context context, String language) {
        // Saving first means even a fallback language gets persisted and is returned by later wrap
        // calls.
        saveLanguage(context, language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateLocaleApi24(context, language);
        } else {
            return updateLocaleLegacy(context, language);
        }
    }

    private static String getSavedLanguage(Context context, String defaultValue) {
        // The key is Locale.US.toString(), "en_US", shared by this read and the write in
        // saveLanguage.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(Locale.US.toString(), defaultValue);
    }

    private static void saveLanguage(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(Locale.US.toString(), language);
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // the next read already sees the new value.
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateLocaleApi24(Context context, String language) {
        Locale locale = new Locale(language);
        // Changes the default locale for the whole process, which also affects locale-dependent
        // formatting outside this context.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        // Only the returned context uses the new configuration; the caller must use it in place of
        // the one passed in.
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // setLayoutDirection exists only from API 17, hence the extra check inside the legacy
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        // Updates the resources of the passed context in place, which is why that same context is
        // returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
