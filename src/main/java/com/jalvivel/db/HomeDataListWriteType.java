/*
 * Records ArrayList of HomeDataResponse.Data as a generic type for homeDataToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.HomeDataResponse;

import java.util.ArrayList;

public final class HomeDataListWriteType extends com.google.gson.reflect.TypeToken<ArrayList<HomeDataResponse.Data>>  {
    HomeDataListWriteType() {}
}
