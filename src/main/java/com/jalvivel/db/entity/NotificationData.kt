/*
 * Pairs a notification type with a url, both nullable, defaulting to empty.
 */
package com.jalvivel.db.entity

data class NotificationData(
        var type: String? = "",
        var url: String? = ""
)
