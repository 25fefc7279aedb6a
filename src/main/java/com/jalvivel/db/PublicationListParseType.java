/*
 * Records ArrayList of PublicationListResponse.Data as a generic type for parsePublicationList.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.PublicationListResponse;

import java.util.ArrayList;

public final class PublicationListParseType extends  com.google.gson.reflect.TypeToken<ArrayList<PublicationListResponse.Data>> {
    PublicationListParseType() {}
}
