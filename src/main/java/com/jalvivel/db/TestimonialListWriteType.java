/*
 * Records ArrayList of TestimonialDataItem as a full generic type for testimonialListToJson.
 */
package com.jalvivel.db;

import com.jalvivel.db.entity.TestimonialListResponse;

import java.util.ArrayList;

public final class TestimonialListWriteType extends  com.google.gson.reflect.TypeToken<ArrayList<TestimonialListResponse.TestimonialDataItem>> {
    TestimonialListWriteType() {}
}
