/*
 * Gson model of device, app version, connection and notification details, written under snake_case
 * JSON keys; every field defaults to an empty string, zero or an empty ConnectionInfo.
 */
package com.jalvivel.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("device_id")
    val deviceId: String=  "",
    @SerializedName("app_version")
    val appVersion: String=  "",
    @SerializedName("connection_info")
    val connectionInfo: ConnectionInfo=ConnectionInfo(),
    @SerializedName("notification_status")
    val notificationStatus: Int=  0,
    @SerializedName("device_type")
    val deviceType: String=  "",
    @SerializedName("notification_id")
    val notificationId: String=  "",
    @SerializedName("client_id")
    val clientId: String=  ""
)
