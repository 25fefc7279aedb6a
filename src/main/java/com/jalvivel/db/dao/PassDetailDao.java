/*
 * Declares insertion, clearing and LiveData lookup by id of stored pass detail responses.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PassDetailResponse;

public interface PassDetailDao {
    void insert(PassDetailResponse eventDetails);

    void deleteAll();

    LiveData<PassDetailResponse> findById(int id);

}
