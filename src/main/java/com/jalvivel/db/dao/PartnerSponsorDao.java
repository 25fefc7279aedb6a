package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PartnerSponsorResponse;

/**
 * PartnerSponsorDaoImpl matches getById's lang against the row's id column.
 */
public interface PartnerSponsorDao {
    void insert(PartnerSponsorResponse order);

    LiveData<PartnerSponsorResponse> getById(int lang);

    void deleteAll();
}
