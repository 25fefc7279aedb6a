/*
 * Wraps SharedPreferences with two lazily created, process-wide instances. getInstance(context)
 * opens the INDIAINC_GROUP file, and getFcmInstance(context, fcm) opens FCM_INDIAINC_GROUP. Each
 * instance keeps a single editor, and every put applies at once, so a write is visible in memory
 * immediately and reaches disk asynchronously.
 */
package com.jalvivel.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class PreferenceUtils() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: PreferenceUtils? = null
        @SuppressLint("StaticFieldLeak")
        private var fcmInstance: PreferenceUtils? = null
        fun setInstance(value: PreferenceUtils?) {
            instance = value
        }
        fun getInstance(): PreferenceUtils? {
            return instance
        }
        fun setFcmInstance(value: PreferenceUtils?) {
            fcmInstance = value
        }
        fun getFcmInstance(): PreferenceUtils? {
            return fcmInstance
        }

        /**
         * The first caller's context creates the instance; later calls return that same instance
         * and ignore their own context.
         */
        fun getInstance(context: Context): PreferenceUtils {
            if (getInstance() == null) {
                setInstance(PreferenceUtils(context))
            }
            return getInstance() as PreferenceUtils
        }
        /**
         * The fcm argument only selects the FCM-file constructor; its text is never read.
         */
        fun getFcmInstance(context: Context, fcm: String): PreferenceUtils {
            if (getFcmInstance() == null) {
                setFcmInstance(PreferenceUtils(context, fcm))
            }
            return getFcmInstance() as PreferenceUtils
        }
    }

    /**
     * Both stay null with the no-argument constructor or a null context, and then every accessor
     * below throws on its forced unwrap.
     */
    private var settings: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    @SuppressLint("CommitPrefEdits")
    constructor(context: Context?) : this() {
        settings = context?.getSharedPreferences(
            "INDIAINC_GROUP",
            Context.MODE_PRIVATE
        )
        editor = settings?.edit()
    }

    @SuppressLint("CommitPrefEdits")
    constructor(context: Context?, fcm: String) : this() {
        settings = context?.getSharedPreferences(
            "FCM_INDIAINC_GROUP",
            Context.MODE_PRIVATE
        )
        editor = settings?.edit()
    }

    /**
     * Returns "" when the key is absent.
     */
    fun getString(key: String): String {
        return settings!!.getString(key, "")!!
    }

    fun clear() {
        editor!!.clear().apply()
    }

    fun putString(key: String, value: String) {
        editor!!.putString(key, value)
        editor!!.apply()

    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return settings!!.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor!!.putBoolean(key, value)
        editor!!.apply()
    }
}
