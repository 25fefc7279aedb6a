/*
 * Holds a parsed response that lists passes: a status object plus pass entries with event, booking
 * and QR details. Gson fills the fields straight from JSON keys, and nothing here checks or
 * converts values.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * All constructor parameters have defaults, so Kotlin emits a no-arg constructor and missing JSON
 * keys keep these defaults; id has no SerializedName and matches by field name, and an explicit
 * JSON null for data still leaves data null.
 */
data class PassesListResponse(
        var id: Int = 11,
        @SerializedName("data")
        var data: ArrayList<PassesDataItem>? = ArrayList(),
        @SerializedName("status")
        var status: ErrorResponse = ErrorResponse()) {
    /**
     * Nested rather than inner, so it is built without a PassesListResponse instance; dates, time
     * zone and lat-long stay raw strings for callers to parse.
     */
    data class PassesDataItem(

            @SerializedName("qr_image")
            var qr_image: String = "",
            @SerializedName("event_id_id")
            var eventIdId: String = "",
            @SerializedName("pass_id")
            var passId: String = "",
            @SerializedName("pass_status")
            var passStatus: String = "",
            @SerializedName("event_venue_lat_long")
            var eventVenueLatLong: String = "",
            @SerializedName("event_address")
            var eventAddress: String = "",
            @SerializedName("event_image")
            var eventImage: String = "",
            @SerializedName("event_title")
            var eventTitle: String = "",
            @SerializedName("booking_id_id")
            var bookingIdId: String = "",
            @SerializedName("pass_checkin_status")
            var passCheckinStatus: String = "",
            @SerializedName("pass_updated_date")
            var passUpdatedDate: String = "",
            @SerializedName("event_venue_map_url")
            var eventVenueMapUrl: String = "",
            @SerializedName("user_pass_type")
            var userPassType: String = "",
            @SerializedName("event_timezone")
            var eventTimezone: String = "",
            @SerializedName("pass_created_date")
            var passCreatedDate: String = "",
            @SerializedName("event_start_date")
            var event_start_date: String = "",
            @SerializedName("event_end_date")
            var event_end_date: String = "",
            @SerializedName("event_venue_name")
            var event_venue_name: String = ""
    )
}
