/*
 * Declares saving one push notification and observing, as LiveData, a user's stored notifications.
 */
package com.jalvivel.db.dao;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.entity.PushNotificationData;

import java.util.List;

public interface PushNotificationDao {
    void insert(PushNotificationData eventDetails);

    LiveData<List<PushNotificationData>> getByUserId(String userId);

}
