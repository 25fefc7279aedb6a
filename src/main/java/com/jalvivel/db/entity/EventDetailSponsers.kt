/*
 * Same section shape as the speakers one, but section_elements holds SponsersItem entries and is a
 * val, so it cannot be reassigned after construction.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class EventDetailSponsers(

	@field:SerializedName("section_name")
	var section_name: String = "",

	@field:SerializedName("section_sequence")
	var section_sequence: String = "",

	@field:SerializedName("section_elements")
	val section_elements: ArrayList<EventDetailDataRes.SponsersItem>? = arrayListOf()
)
