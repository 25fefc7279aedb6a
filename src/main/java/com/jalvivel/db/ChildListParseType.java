/*
 * Records ArrayList of Child as a full generic type for parseChildren.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class ChildListParseType extends  com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.Child>> {
    ChildListParseType() {}
}
