/*
 * Gson model for connection type and network speed, written under snake_case JSON keys.
 */
package com.jalvivel.model

import com.google.gson.annotations.SerializedName

data class ConnectionInfo(
    @SerializedName("connection_type")
    val connectionType: String = "",
    @SerializedName("network_speed")
    val networkSpeed: String = ""
)
