/*
 * Records ArrayList of NominationDataItem as a full generic type for nominationListToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.NominationListResponse;

import java.util.ArrayList;

public final class NominationListWriteType extends com.google.gson.reflect.TypeToken<ArrayList<NominationListResponse.NominationDataItem>>  {
    NominationListWriteType() {}
}
