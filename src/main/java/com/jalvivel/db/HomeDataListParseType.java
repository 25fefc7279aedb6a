/*
 * Records ArrayList of HomeDataResponse.Data as a generic type for parseHomeData.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.HomeDataResponse;

import java.util.ArrayList;

public final class HomeDataListParseType extends com.google.gson.reflect.TypeToken<ArrayList<HomeDataResponse.Data>>  {
    HomeDataListParseType() {}
}
