/*
 * Records ArrayList of SpeakerListDataItem as a full generic type for parseSpeakerList.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.SpeakerListResponse;

import java.util.ArrayList;

public final class SpeakerListDataParseType extends com.google.gson.reflect.TypeToken<ArrayList<SpeakerListResponse.SpeakerListDataItem>>  {
    SpeakerListDataParseType() {}
}
