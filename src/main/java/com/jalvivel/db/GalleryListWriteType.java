/*
 * Records ArrayList of GalleryItem as a full generic type for galleryToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class GalleryListWriteType extends com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.GalleryItem>> {
    GalleryListWriteType() {}
}
