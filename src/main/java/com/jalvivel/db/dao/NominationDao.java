/*
 * Declares how NominationListResponse entries are inserted, all removed, and observed by int id as
 * LiveData.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.NominationListResponse;

public interface NominationDao {
    void insert(NominationListResponse eventDetails);

    void deleteAll();

    LiveData<NominationListResponse> findById(int id);

}
