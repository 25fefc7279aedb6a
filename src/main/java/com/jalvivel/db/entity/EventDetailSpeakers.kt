/*
 * Maps the speakers section: its name, its sequence held as a string, and section_elements as a
 * list of SpeakerItem entries.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class EventDetailSpeakers(

	@field:SerializedName("section_name")
	var section_name: String = "",

	@field:SerializedName("section_sequence")
	var section_sequence: String = "",

	@field:SerializedName("section_elements")
	var section_elements: ArrayList<EventDetailDataRes.SpeakerItem>? = arrayListOf()
)
