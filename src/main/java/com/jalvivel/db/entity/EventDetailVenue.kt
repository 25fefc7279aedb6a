/*
 * Maps the venue section. Unlike the list sections, the section_elements key fills a single
 * VenueDetail stored in venue.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class EventDetailVenue(

	@field:SerializedName("section_name")
	var section_name : String = "",

	@field:SerializedName("section_sequence")
	var section_sequence : String = "",

	@field:SerializedName("section_elements")
	var venue : VenueDetail = VenueDetail()
)
