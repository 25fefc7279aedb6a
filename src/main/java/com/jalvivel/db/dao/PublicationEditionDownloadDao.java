/*
 * Declares the stored download records for publication editions, each keyed by publication id,
 * edition id and user id. The load methods return observable LiveData, while the insert, delete
 * and update methods write directly.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PublicationEditionDownloadDetail;

import java.util.List;

public interface PublicationEditionDownloadDao {
    LiveData<PublicationEditionDownloadDetail> loadDownloadDetail(int publication_id, int edition_id, String userId);

    LiveData<List<PublicationEditionDownloadDetail>> loadDownloadDetails(String userId);

    LiveData<List<PublicationEditionDownloadDetail>> loadDownloadDetailsByRange(String info, String userId);

    void insert(PublicationEditionDownloadDetail downloadDetail);

    void deleteDownloadDetail(int publication_id,int edition_id,String userId);

    void updateDownloadDetail(int publication_id,int edition_id,String info,String userId);
}
