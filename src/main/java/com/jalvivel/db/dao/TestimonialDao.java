package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.TestimonialListResponse;

/**
 * Same shape as PartnerSponsorDao, but for TestimonialListResponse rows.
 */
public interface TestimonialDao {
    void insert(TestimonialListResponse order);

    LiveData<TestimonialListResponse> getById(int lang);

    void deleteAll();
}
