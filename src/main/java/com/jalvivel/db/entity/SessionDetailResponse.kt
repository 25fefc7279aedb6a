/*
 * Holds the Gson-mapped response for one session's details. The outer object carries numeric ids,
 * the nested detail record under "data" and a status block under "status". Every property has a
 * default, so Kotlin generates a no-argument constructor, and fields missing from the JSON keep
 * their empty or zero values.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * id, eventId, sessionId, forumId and data have no annotation, so Gson matches them to JSON keys
 * by their Kotlin property names.
 */
data class SessionDetailResponse(
    var id: Int = 0,
    var eventId: Int = 0,
    var sessionId: Int = 0,
    var forumId: Int = 0,
    var data: SessionDetail = SessionDetail(),
    @SerializedName("status")
    var status: ErrorResponse = ErrorResponse()
) {

    /**
     * event_start_date and event_end_date read the keys "event_start_time" and "event_end_time".
     * is_attending stays a string while is_pass_exist is parsed as a boolean, and speakers is the
     * only nullable field.
     */
    data class SessionDetail(
        @SerializedName("session_id")
        var session_id: String = "",
        @SerializedName("session_venue_name")
        var session_venue_name: String = "",
        @SerializedName("session_speaker_ids")
        var session_speaker_ids: String = "",
        @SerializedName("session_type")
        var session_type: String = "",
        @SerializedName("session_moderator_id")
        var session_moderator_id: String = "",
        @SerializedName("session_title")
        var session_title: String = "",
        @SerializedName("session_subtitle")
        var session_subtitle: String = "",
        @SerializedName("session_descriptions")
        var session_descriptions: String = "",
        @SerializedName("event_id_id")
        var event_id_id: String = "",
        @SerializedName("forum_id_id")
        var forum_id_id: String = "",
        @SerializedName("event_start_time")
        var event_start_date: String = "",
        @SerializedName("event_end_time")
        var event_end_date: String = "",
        @SerializedName("event_timezone")
        var event_timezone: String = "",
        @SerializedName("speakers")
        var speakers: ArrayList<EventDetailDataRes.SpeakerItem>? = arrayListOf(),
        @SerializedName("event_name")
        var event_name: String = "",
        @SerializedName("is_attending")
        var is_attending: String ="",
        @SerializedName("is_pass_exist")
        var is_pass_exist: Boolean = false
    )
}
