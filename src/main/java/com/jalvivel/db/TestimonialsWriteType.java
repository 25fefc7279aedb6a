/*
 * Records ArrayList of TestimonialsItem as a full generic type for testimonialsToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class TestimonialsWriteType extends com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.TestimonialsItem>> {
    TestimonialsWriteType() {}
}
