/*
 * Records ArrayList of TestimonialDataItem as a full generic type for parseTestimonialList.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.TestimonialListResponse;

import java.util.ArrayList;

public final class TestimonialListParseType extends com.google.gson.reflect.TypeToken<ArrayList<TestimonialListResponse.TestimonialDataItem>>  {
    TestimonialListParseType() {}
}
