/*
 * Declares inserting, deleting all and observing HomeResponse rows; HomeDaoImpl implements these
 * operations.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.HomeResponse;

public interface HomeDao {

    void insert(HomeResponse homeResponse);

    void deleteAll();

    LiveData<HomeResponse> getHome();
}
