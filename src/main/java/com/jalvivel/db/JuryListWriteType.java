/*
 * Records ArrayList of JuryItem as a full generic type for juryToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class JuryListWriteType extends  com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.JuryItem>> {
    JuryListWriteType() {}
}
