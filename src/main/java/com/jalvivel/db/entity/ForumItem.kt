/*
 * Holds one forum as parsed by Gson: its title, subtitle, description, venue, sponsor text and
 * images, time zone with start and end times, and its sessions. The times stay plain strings next
 * to the zone name, so any parsing or conversion happens wherever they are read.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin gives a no-argument constructor and missing JSON keys
 * keep their empty values. Both lists are nullable, so an explicit JSON null still leaves them
 * null.
 */
data class ForumItem(@SerializedName("forum_time_zone") var forum_time_zone:String="",
                      @SerializedName("forum_start_time") var forum_start_time:String="",
                      @SerializedName("forum_end_time") var forum_end_time:String="",
                      @SerializedName("forum_title")
                      var forum_title: String="",
                      @SerializedName("forum_id")
                      var forum_id: String="",
                      @SerializedName("forum_subtitle")
                      var forum_subtitle: String="",
                      @SerializedName("forum_sponsor_images")
                      var forum_sponsor_images:  ArrayList<String>?= arrayListOf(),
                      @SerializedName("forum_discription")
                      var forum_discription: String="",
                      @SerializedName("forum_sponsor_text")
                      var forum_sponsor_text: String="",
                      @SerializedName("forum_venue_name")
                      var forum_venue_name: String="",
                      @SerializedName("sessions")
                      var sessions: ArrayList<SessionItem>?= arrayListOf()
)
