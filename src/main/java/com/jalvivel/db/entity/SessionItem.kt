package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Session model class
 */
data class SessionItem(
    @SerializedName("session_id")
    var session_id: String = "",
    @SerializedName("session_venue_name")
    var session_venue_name: String = "",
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
    var event_start_time: String = "",
    @SerializedName("event_end_time")
    var event_end_time: String = "",
    @SerializedName("session_timezone")
    var event_timezone: String = "",
    @SerializedName("speakers")
    var speakers:ArrayList<EventDetailDataRes.SpeakerItem>? = ArrayList(),
    @SerializedName("ischecked")
    var ischecked: Boolean = false,
    @SerializedName("is_attending")
    var is_attending: String = "",
    @SerializedName("is_pass_exist")
    var is_pass_exist:Boolean =false,

)
