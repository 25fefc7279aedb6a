/*
 * Holds one overview section parsed by Gson, whose elements are plain strings in a nullable list
 * that defaults to empty.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class EventDetailOverView(
        @SerializedName("section_name") var section_name: String = "",
        @SerializedName("section_sequence") var section_sequence: String = "",
        @SerializedName("section_elements") var section_elements: ArrayList<String>? = ArrayList())
