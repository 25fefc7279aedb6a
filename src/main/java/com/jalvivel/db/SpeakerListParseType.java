/*
 * Records ArrayList of EventDetailDataRes.SpeakerItem as a generic type for parseSpeakers.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class SpeakerListParseType extends com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.SpeakerItem>>  {
    SpeakerListParseType() {}
}
