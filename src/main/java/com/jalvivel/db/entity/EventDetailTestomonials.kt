/*
 * Maps the testimonials section: its name, its sequence as a string, and section_elements as a
 * list of TestimonialsItem entries.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class EventDetailTestomonials(
	@field:SerializedName("section_name")
	var section_name: String = "",

	@field:SerializedName("section_sequence")
	var section_sequence: String = "",

	@field:SerializedName("section_elements")
	var section_elements: ArrayList<EventDetailDataRes.TestimonialsItem>? = arrayListOf()
)
