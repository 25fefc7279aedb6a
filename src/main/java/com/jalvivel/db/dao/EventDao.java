/*
 * Declares how the stored event list response is read, inserted and cleared.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.EventListResponse;

public interface EventDao {

	LiveData<EventListResponse> findAll();

	void insert(EventListResponse eventListResponse);
	
	void deleteAll();
}
