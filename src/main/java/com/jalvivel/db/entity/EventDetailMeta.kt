/*
 * Carries an event's header data, which Gson fills from JSON keys, with every field defaulting to
 * an empty string.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their JSON keys: event_image fills event_img, and meta_header
 * fills header_text.
 */
data class EventDetailMeta(
        @SerializedName("event_title") var event_title: String = "",
        @SerializedName("event_subtitle") var event_subtitle: String = "",
        @SerializedName("event_start_date") var event_start_date: String = "",
        @SerializedName("event_end_date") var event_end_date: String = "",
        @SerializedName("event_timezone") var event_timezone: String = "",
        @SerializedName("event_image") var event_img: String = "",
        @SerializedName("meta_header") var header_text: String = "",
        @SerializedName("agenda_pdf_url") var agenda_pdf_url: String = "",
        @SerializedName("pdf_name") var pdf_name: String = "")
