/*
 * Records ArrayList of PassesDataItem as a full generic type for passesListToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.PassesListResponse;

import java.util.ArrayList;

public final class PassesListWriteType extends com.google.gson.reflect.TypeToken<ArrayList<PassesListResponse.PassesDataItem>>  {
    PassesListWriteType() {}
}
