/*
 * Describes the JSON shape of an event list reply for Gson: an id, an optional array of event
 * entries and a status object, with each entry nested as Data. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor and fields absent from the JSON keep their
 * defaults.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * The outer properties have no SerializedName, so Gson matches them by Kotlin name; data is null
 * when the reply omits it, so callers must null-check it.
 */
data class EventListResponse(
    val id: Int = 10,
    val data: ArrayList<Data>? = null,
    var status: ErrorResponse = ErrorResponse()
) {
    /**
     * One event; every field arrives as a string except event_id, is_child, image and
     * event_action, and event_timezone and event_action stay var so they can be replaced after
     * parsing.
     */
    data class Data(
        @SerializedName("event_status")
        val event_status: String = "",
        @SerializedName("event_booking_status")
        val event_booking_status: String = "",
        @SerializedName("event_end_date")
        val event_end_date: String = "",
        @SerializedName("event_venue_name")
        val event_venue_name: String = "",
        @SerializedName("event_venue_lat_long")
        val event_venue_lat_long: String = "",
        @SerializedName("event_venue_map_url")
        val event_venue_map_url: String = "",
        @SerializedName("event_address")
        val event_address: String = "",
        @SerializedName("event_overview")
        val event_overview: String = "",
        @SerializedName("event_whyattend")
        val event_whyattend: String = "",
        @SerializedName("event_type_id")
        val event_type_id: String = "",
        @SerializedName("parent_event_id_id")
        val parent_event_id_id: String = "",
        @SerializedName("is_child")
        val is_child: Boolean = false,
        @SerializedName("button_text")
        val button_text: String = "",
        @SerializedName("image")
        val image: ArrayList<String> = ArrayList(),
        @SerializedName("event_start_date")
        val event_start_date: String = "",
        @SerializedName("event_image")
        val event_image: String = "",
        @SerializedName("event_title")
        val event_title: String = "",
        @SerializedName("event_subtitle")
        val event_subtitle: String = "",
        @SerializedName("event_action_url")
        val event_action_url: String = "",
        @SerializedName("event_timezone")
        var event_timezone: String = "",
        @SerializedName("event_id")
        val event_id: Int = 0,
        @SerializedName("button_action")
        val button_action: String = "",
        @SerializedName("event_action")
        var event_action: EventDetailEventAction? = EventDetailEventAction()
    )
}
