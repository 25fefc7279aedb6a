/*
 * Declares observing the stored passes list as LiveData, inserting one and deleting all;
 * PassesDaoImpl implements it.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PassesListResponse;

public interface PassesDao {

  LiveData<PassesListResponse> observePasses();

  void insert(PassesListResponse chapters);

  void deleteAll();
}
