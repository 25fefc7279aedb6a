/*
 * Lazily creates one shared object that carries the application context, database, preference
 * helper, device registration response and a string map for other code to read. Callers reach it
 * through getInstance. Each stored object stays null until its setter runs, except the map, which
 * its getter creates on demand.
 */
package com.jalvivel.model;

import android.content.Context;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.helper.PreferenceUtils;

import java.util.HashMap;

public class Singleton {

    private static Singleton instance;
    public Context mContext;
    public AppDatabase mDatabase;
    public PreferenceUtils mPreferenceUtil;
    public DeviceRegisterResponse mDeviceRegisterResponse;
    public HashMap<String, String> mHmapDeviceResponse;

    private Singleton() {
    }

    /**
     * Synchronized and rechecking null, so two threads that both pass the unsynchronized check in
     * getInstance still build only one object.
     */
    private synchronized static void createInstance() {
        if (instance == null) {

            instance = new Singleton();
        }
    }

    public static Singleton getInstance() {

        if (instance == null) createInstance();
        return instance;
    }

    /**
     * Replaces the shared object outright; passing null makes the next getInstance build a fresh,
     * empty one.
     */
    public static void setInstance(Singleton instance) {
        Singleton.instance = instance;
    }

    public Context getmContext() {
        return mContext;
    }

    public AppDatabase getmDatabase() {
        return mDatabase;
    }

    public DeviceRegisterResponse getmDeviceRegisterResponse() {
        return mDeviceRegisterResponse;
    }

    /**
     * When no map has been set, creates and stores an empty one, so callers always get a non-null
     * map that later calls share.
     */
    public HashMap<String, String> getmHmapDeviceResponse() {
        if (mHmapDeviceResponse != null) return mHmapDeviceResponse;
        else
            mHmapDeviceResponse = new HashMap<String, String>();
        return mHmapDeviceResponse;
    }

    public PreferenceUtils getmPreferenceUtil() {
        return mPreferenceUtil;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setmDatabase(AppDatabase mDatabase) {
        this.mDatabase = mDatabase;
    }

    public void setmDeviceRegisterResponse(DeviceRegisterResponse mDeviceRegisterResponse) {
        this.mDeviceRegisterResponse = mDeviceRegisterResponse;
    }

    public void setmHmapDeviceResponse(HashMap<String, String> mHmapDeviceResponse) {
        this.mHmapDeviceResponse = mHmapDeviceResponse;
    }

    public void setmPreferenceUtil(PreferenceUtils mPreferenceUtil) {
        this.mPreferenceUtil = mPreferenceUtil;
    }
}
