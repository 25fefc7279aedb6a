/*
 * Declares how issue details are stored: one detail is loaded as LiveData by id and edition id,
 * and the store can be inserted into or cleared.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PublicationIssueDetailResponse;

public interface PublicationIssueDao {
    LiveData<PublicationIssueDetailResponse> loadPublicationIssueDetail(int id, int edition_id);

    void deleteAll();

    void insert(PublicationIssueDetailResponse publicationIssueDetailResponse);



}
