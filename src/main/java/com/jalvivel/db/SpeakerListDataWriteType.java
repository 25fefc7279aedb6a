/*
 * Records ArrayList of SpeakerListDataItem as a full generic type for speakerListToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.SpeakerListResponse;

import java.util.ArrayList;

public final class SpeakerListDataWriteType extends com.google.gson.reflect.TypeToken<ArrayList<SpeakerListResponse.SpeakerListDataItem>> {
    SpeakerListDataWriteType() {}
}
