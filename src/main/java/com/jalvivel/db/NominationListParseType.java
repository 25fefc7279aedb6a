/*
 * Records ArrayList of NominationDataItem as a full generic type for parseNominationList.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.NominationListResponse;

import java.util.ArrayList;

public final class NominationListParseType extends  com.google.gson.reflect.TypeToken<ArrayList<NominationListResponse.NominationDataItem>> {
    NominationListParseType() {}
}
