package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PublicationEditionListResponse;

/**
 * Loads return LiveData, which SpeakerDaoImpl fills with null when no row matches.
 */
public interface PublicationDao2 {
    LiveData<PublicationEditionListResponse> loadPublicationEditionList(int id);

    void deleteAll();

    void insert(PublicationEditionListResponse publicationEditionList);
}
