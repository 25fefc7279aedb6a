/*
 * Holds an event forum's time and address, both kept as strings mapped from JSON.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class EventDetailForum(
    @SerializedName(value = "time")
    var time: String = "",
    @SerializedName(value = "address")
    var address: String = ""
) {
}
