/*
 * Records ArrayList of the edition-detail OtherissuesItem as a full generic type for
 * editionDetailOtherIssuesToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.PublicationEditionDetail_Data;

import java.util.ArrayList;

public final class EditionDetailOtherIssuesWriteType extends com.google.gson.reflect.TypeToken<ArrayList<PublicationEditionDetail_Data.OtherissuesItem>> {
    EditionDetailOtherIssuesWriteType() {}
}
