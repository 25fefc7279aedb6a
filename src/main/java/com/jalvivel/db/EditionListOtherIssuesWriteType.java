/*
 * Records ArrayList of the edition-list OtherissuesItem for editionListOtherIssuesToJson, kept
 * apart from the detail variant.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.PublicationEditionList_Data;

import java.util.ArrayList;

public final class EditionListOtherIssuesWriteType extends com.google.gson.reflect.TypeToken<ArrayList<PublicationEditionList_Data.OtherissuesItem>> {
    EditionListOtherIssuesWriteType() {}
}
