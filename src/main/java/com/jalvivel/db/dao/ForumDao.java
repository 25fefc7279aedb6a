/*
 * Declares insertion, lookup by id and clearing of stored forum detail responses.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.ForumDetailResponse;

public interface ForumDao {
	void insert(ForumDetailResponse forum);
	
	LiveData<ForumDetailResponse> findById(int id);
	
	void deleteAll();
}
