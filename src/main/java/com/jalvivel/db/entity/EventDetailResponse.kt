/*
 * Wraps an event-detail reply: id and status map by field name, and the payload comes from key
 * "data".
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class EventDetailResponse(

	var id: Int = 0,

	@field:SerializedName("data")
	var data: EventDetailDataRes = EventDetailDataRes(),

	var status: ErrorResponse = ErrorResponse()
)
