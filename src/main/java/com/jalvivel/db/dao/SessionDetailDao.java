/*
 * Declares a LiveData lookup of session detail by event, forum and session ids, insert, and clear.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.SessionDetailResponse;

public interface SessionDetailDao {

    LiveData<SessionDetailResponse> getSessionDetail(int eventId,int forumId,int sessionId);

    void insert(SessionDetailResponse sessionDetailResponse);

    void deleteAll();
}
