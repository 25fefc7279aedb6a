/*
 * Holds one publication section parsed by Gson, listing
 * PublicationEditionDetail_Data.OtherissuesItem entries; the list defaults to empty but is
 * nullable, so readers must check for null.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class EventDetailPublication(
        @SerializedName("section_name") var section_name: String = "",
        @SerializedName("section_sequence") var section_sequence: String = "",
        @SerializedName("section_elements") var section_elements: ArrayList<PublicationEditionDetail_Data.OtherissuesItem>? = ArrayList())
