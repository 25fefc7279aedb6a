/*
 * Records ArrayList of SponsersItem as a full generic type for parseSponsors.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class SponsorsListParseType extends  com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.SponsersItem>> {
    SponsorsListParseType() {}
}
