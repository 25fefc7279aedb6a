/*
 * Records ArrayList of GalleryItem as a full generic type for parseGallery.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class GalleryListParseType extends  com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.GalleryItem>> {
    GalleryListParseType() {}
}
