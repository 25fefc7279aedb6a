/*
 * Records ArrayList of TestimonialsItem as a full generic type for parseTestimonials.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.EventDetailDataRes;

import java.util.ArrayList;

public final class TestimonialsParseType extends com.google.gson.reflect.TypeToken<ArrayList<EventDetailDataRes.TestimonialsItem>>  {
    TestimonialsParseType() {}
}
