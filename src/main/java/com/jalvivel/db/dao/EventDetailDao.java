/*
 * Declares lookup by id, insertion and clearing of stored event detail responses.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.EventDetailResponse;

public interface EventDetailDao {
	
	LiveData<EventDetailResponse> findById(int id);
	
	void insert(EventDetailResponse eventDetail);
	
	void deleteAll();
}
