/*
 * Gson request body for device registration, nesting DeviceConnectionInfo and mapping each
 * property to a snake_case JSON key.
 */
package com.jalvivel.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor;
 * notificationStatus starts at 1.
 */
data class DeviceRegisterRequest(
    @SerializedName("device_id")
    val deviceId: String = "",
    @SerializedName("app_version")
    val appVersion: String = "",
    @SerializedName("connection_info")
    val connectionInfo: DeviceConnectionInfo = DeviceConnectionInfo(),
    @SerializedName("notification_status")
    val notificationStatus: Int = 1,
    @SerializedName("device_type")
    val deviceType: String = "",
    @SerializedName("notification_id")
    val notificationId: String = ""
)
