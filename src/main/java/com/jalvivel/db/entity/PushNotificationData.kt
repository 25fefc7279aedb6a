package com.jalvivel.db.entity

/**
 * One stored push notification, a row of the PushNotificationData table (columns in table order).
 * id 0 lets the table assign the next id.
 */
data class PushNotificationData(
    var type: String = "",
    var url: String = "",
    var title: String = "",
    var notification_image: String = "",
    var body: String = "",
    var id: Int = 0,
    var userId: String = "",
    var date: String = ""
)
