/*
 * Declares the publication list cache: observe it as LiveData, insert a response, or clear it.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PublicationListResponse;

public interface PublicationDao {

    LiveData<PublicationListResponse> getPublications();

    void insert(PublicationListResponse publicationListResponse);

    void deleteAll();
}
