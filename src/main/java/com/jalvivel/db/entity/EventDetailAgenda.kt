/*
 * Maps one agenda section from JSON by Gson; the section sequence is kept as a string, not a
 * number.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class EventDetailAgenda(
    @SerializedName(value = "section_name")
    var section_name: String = "",
    @SerializedName(value = "section_sequence")
    var section_sequence: String = "",
    @SerializedName(value = "action_url")
    var action_url: String = ""
) {
}
