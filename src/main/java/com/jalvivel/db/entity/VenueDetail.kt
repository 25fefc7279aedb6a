/*
 * Holds a venue's name, address, latlong string and two image URLs, each read by Gson from a
 * snake_case key and left empty when absent.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class VenueDetail (
    @SerializedName("venue_name")
    var venue_name: String = "",

    @SerializedName("address")
    var address: String = "",

    @SerializedName("latlong")
    var latlong: String = "",

    @SerializedName("venue_thumbnail_image_url")
    var venue_thumbnail_image_url: String = "",
    @SerializedName("event_venue_map_url")
    var event_venue_map_url: String = ""
)
