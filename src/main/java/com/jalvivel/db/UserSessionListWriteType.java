/*
 * Records ArrayList of UserSessionDataItem as a full generic type for userSessionsToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.UserSessionListResponse;

import java.util.ArrayList;

public final class UserSessionListWriteType extends com.google.gson.reflect.TypeToken<ArrayList<UserSessionListResponse.UserSessionDataItem>> {
    UserSessionListWriteType() {}
}
