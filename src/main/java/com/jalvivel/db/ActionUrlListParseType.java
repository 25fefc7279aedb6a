/*
 * Subclassing keeps the element type of ArrayList of ActionUrlItem past erasure, so
 * parseActionUrls gets typed items.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailEventAction;

import java.util.ArrayList;

public final class ActionUrlListParseType extends  com.google.gson.reflect.TypeToken<ArrayList<EventDetailEventAction.ActionUrlItem>> {
    ActionUrlListParseType() {}
}
