/*
 * Maps a contacts section from JSON: its name, its sequence string and its
 * EventDetailDataRes.ContactsItem elements.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class EventDetailContacts(
    @SerializedName(value = "section_name")
    var section_name: String = "",
    @SerializedName(value = "section_sequence")
    var section_sequence: String = "",
    @SerializedName(value = "section_elements")
    var section_elements: ArrayList<EventDetailDataRes.ContactsItem> ?= arrayListOf()
) {
}
