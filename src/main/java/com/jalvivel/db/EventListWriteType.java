/*
 * Records ArrayList of EventListResponse.Data as a generic type for eventListToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventListResponse;

import java.util.ArrayList;

public final class EventListWriteType extends com.google.gson.reflect.TypeToken<ArrayList<EventListResponse.Data>>  {
    EventListWriteType() {}
}
