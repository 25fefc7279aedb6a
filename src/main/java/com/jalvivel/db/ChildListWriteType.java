/*
 * Records ArrayList of Child as a full generic type for childrenToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class ChildListWriteType extends  com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.Child>> {
    ChildListWriteType() {}
}
