/*
 * Declares observing a PublicationEditionDetail by int id as LiveData, inserting one, and clearing
 * them all.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PublicationEditionDetail;

public interface PublicationEditionDetailDao {

  LiveData<PublicationEditionDetail> observeEdition(int id);

  void insert(PublicationEditionDetail chapters);

  void clear();
}
