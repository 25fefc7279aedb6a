/*
 * Records ArrayList of the edition-list OtherissuesItem for parseEditionListOtherIssues, kept
 * apart from the detail variant.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.PublicationEditionList_Data;

import java.util.ArrayList;

public final class EditionListOtherIssuesParseType extends com.google.gson.reflect.TypeToken<ArrayList<PublicationEditionList_Data.OtherissuesItem>> {
    EditionListOtherIssuesParseType() {}
}
