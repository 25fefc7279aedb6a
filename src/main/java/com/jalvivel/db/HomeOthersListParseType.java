/*
 * Records ArrayList of HomeDataResponse.Others as a generic type for parseHomeOthers.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.HomeDataResponse;

import java.util.ArrayList;

public final class HomeOthersListParseType extends com.google.gson.reflect.TypeToken<ArrayList<HomeDataResponse.Others>>  {
    HomeOthersListParseType() {}
}
