/*
 * Holds one jury section parsed by Gson: its name, its sequence as text, and a nullable list of
 * EventDetailDataRes.JuryItem entries.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class EventDetailJury(
        @SerializedName("section_name") var section_name: String = "",
        @SerializedName("section_sequence") var section_sequence: String = "",
        @SerializedName("section_elements") var section_elements: ArrayList<EventDetailDataRes.JuryItem>? = ArrayList())
