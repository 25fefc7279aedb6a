/*
 * Carries the HashMap<String, String> type to Gson, so getDeviceHeaders can parse the stored
 * header JSON.
 */
package com.jalvivel.ui.base;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class DeviceHeadersTypeToken extends TypeToken<HashMap<String, String>> {
    DeviceHeadersTypeToken() {
    }
}
