/*
 * Records ArrayList of HomeDataResponse.Others as a generic type for homeOthersToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.HomeDataResponse;

import java.util.ArrayList;

public final class HomeOthersListWriteType extends com.google.gson.reflect.TypeToken<ArrayList<HomeDataResponse.Others>>  {
    HomeOthersListWriteType() {}
}
