/*
 * Records ArrayList of NominateItem as a full generic type for nominateItemsToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class NominateListWriteType extends com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.NominateItem>>  {
    NominateListWriteType() {}
}
