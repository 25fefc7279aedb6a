/*
 * Captures the same ArrayList of ActionUrlItem generic type, for actionUrlsToJson to hand to Gson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailEventAction;

import java.util.ArrayList;

public final class ActionUrlListWriteType extends  com.google.gson.reflect.TypeToken<ArrayList<EventDetailEventAction.ActionUrlItem>> {
    ActionUrlListWriteType() {}
}
