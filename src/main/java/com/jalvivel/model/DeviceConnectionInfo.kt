/*
 * Gson model holding a device's connection type and network speed under snake_case JSON keys.
 */
package com.jalvivel.model

import com.google.gson.annotations.SerializedName

data class DeviceConnectionInfo(
    @SerializedName("connection_type")
    val connectionType: String = "",
    @SerializedName("network_speed")
    val networkSpeed: String = ""
)
