package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.TestimonialListResponse;

/**
 * Same shape as CountryDao, but for TestimonialListResponse rows.
 */
public interface BookingDao2 {
    void insert(TestimonialListResponse order);

    LiveData<TestimonialListResponse> getById(int lang);

    void deleteAll();
}
