/*
 * Records ArrayList of the edition-detail OtherissuesItem as a full generic type for
 * parseEditionDetailOtherIssues.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.PublicationEditionDetail_Data;

import java.util.ArrayList;

public final class EditionDetailOtherIssuesParseType extends com.google.gson.reflect.TypeToken<ArrayList<PublicationEditionDetail_Data.OtherissuesItem>> {
    EditionDetailOtherIssuesParseType() {}
}
