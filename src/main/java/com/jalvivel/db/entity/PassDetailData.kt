/*
 * Holds one pass's details as Gson maps them from JSON, with each property filled from the key
 * named in its SerializedName annotation, so a Kotlin name can differ from its key without
 * changing the wire format. Dates, timezone and coordinates stay as raw strings for callers to
 * parse.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson uses.
 * Keys missing from the JSON therefore keep these empty defaults. contactPersons is the only
 * property declared nullable.
 */
data class PassDetailData(
    @SerializedName("pass_created_date")
    var pass_created_date: String = "",
    @SerializedName("pass_updated_date")
    var pass_updated_date: String = "",
    @SerializedName("event_id_id")
    var eventIdId: String = "",
    @SerializedName("pass_id")
    var passId: String = "",
    @SerializedName("event_end_date")
    var eventEndDate: String = "",
    @SerializedName("event_address")
    var eventAddress: String = "",
    @SerializedName("event_image")
    var eventImage: String = "",
    @SerializedName("event_title")
    var eventTitle: String = "",
    @SerializedName("venue_thumbnail_image_url")
    var eventVenueMapUrl: String = "",
    @SerializedName("event_venue_latlong")
    var latlong: String = "",
    @SerializedName("user_pass_type")
    var userPassType: String = "",
    @SerializedName("event_timezone")
    var eventTimezone: String = "",
    @SerializedName("event_venue_name")
    var eventVenueName: String = "",
    @SerializedName("pass_status")
    var passStatus: String = "",
    @SerializedName("gi_booklet")
    var gIBooklet: GIBooklet = GIBooklet(),
    @SerializedName("event_start_date")
    var eventStartDate: String = "",
    @SerializedName("qr_image")
    var qrImage: String = "",
    @SerializedName("contact_persons")
    var contactPersons: ArrayList<EventDetailDataRes.ContactsItem>? = arrayListOf(),
) {

    /**
     * Uses the same key mapping and empty-string defaults as the outer class.
     */
    data class ContactPersonsItem(
        @SerializedName("event_id_id")
        var eventIdId: String = "",
        @SerializedName("contact_name")
        var contactName: String = "",
        @SerializedName("contact_designation")
        var contactDesignation: String = "",
        @SerializedName("contact_id_id")
        var contactIdId: String = "",
        @SerializedName("contact_twitter_url")
        var contactTwitterUrl: String = "",
        @SerializedName("contact_mail_id")
        var contactMailId: String = ""
    )
}
