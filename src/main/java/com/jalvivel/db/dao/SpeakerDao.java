/*
 * Declares a LiveData lookup of speakers by event id, an insert, and full deletion.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.SpeakerListResponse;

public interface SpeakerDao {

    LiveData<SpeakerListResponse> getSpeakerList(int eventId);

    void insert(SpeakerListResponse speakerListResponse);

    void deleteAll();
}
