/*
 * Models a booking-list reply parsed with Gson: a status object plus booking items, each holding
 * its own list of event details. Gson matches fields by their @SerializedName keys, so those
 * strings must match the server's JSON.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class BookingListResponse(

	var id: Int = 0,

	@SerializedName("data")
	var data: ArrayList<BookingDataItem>? = ArrayList(),

	@SerializedName("status")
	var status: ErrorResponse = ErrorResponse()
) {

	/**
	 * Every value, pass_count and the dates included, stays raw text for callers to parse.
	 */
	data class EventDetalsItem(

		@SerializedName("event_id_id")
		var eventIdId: String = "",

		@SerializedName("event_venue_name")
		var eventVenueName: String = "",

		@SerializedName("pass_count")
		var passCount: String = "",

		@SerializedName("event_end_date")
		var eventEndDate: String = "",

		@SerializedName("event_title")
		var eventTitle: String = "",

		@SerializedName("event_start_date")
		var eventStartDate: String = "",

		@SerializedName("event_timezone")
		var event_timezone: String = "",

		@SerializedName("event_address")
		var event_address: String = ""
	)

	/**
	 * eventDetals may hold zero or several events per booking.
	 */
	data class BookingDataItem(

		@SerializedName("booking_id")
		var bookingId: String = "",

		@SerializedName("booking_created_date")
		var bookingCreatedDate: String = "",

		@SerializedName("booking_status")
		var bookingStatus: String = "",

		@SerializedName("display_booking_id")
		var display_booking_id: String = "",

		@SerializedName("button_action_url")
		var button_action_url: String = "",

		@SerializedName("button_text")
		var button_text: String = "",

		@SerializedName("event_detals")
		var eventDetals: ArrayList<EventDetalsItem>? = ArrayList()
	)
}
