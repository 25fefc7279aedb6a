/*
 * Records ArrayList of EventListResponse.Data as a generic type for parseEventList.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventListResponse;

import java.util.ArrayList;

public final class EventListParseType extends com.google.gson.reflect.TypeToken<ArrayList<EventListResponse.Data>>  {
    EventListParseType() {}
}
