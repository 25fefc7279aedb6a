package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PublicationEditionListResponse;

/**
 * Loads return LiveData, which PublicationEditionListDaoImpl fills with null when no row matches.
 */
public interface PublicationEditionListDao {
    LiveData<PublicationEditionListResponse> loadPublicationEditionList(int id);

    void deleteAll();

    void insert(PublicationEditionListResponse publicationEditionList);
}
