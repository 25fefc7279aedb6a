/*
 * Gson maps a sponsor-list response into these nested classes: a status object and a data block,
 * which holds meta details and a list of sponsor entries. Every parameter has a default, so Kotlin
 * emits a no-argument constructor for Gson, and fields missing from the JSON keep those defaults.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class PartnerSponsorResponse(

    var id : Int = 0,

    @SerializedName("data")
    var data : PartnerSponsorData = PartnerSponsorData(),

    @SerializedName("status")
    var status : ErrorResponse = ErrorResponse()
)
{
    data class PartnerSponsorData (

        @SerializedName("meta")
        var meta : EventDetailMeta = EventDetailMeta(),

        @SerializedName("sponsors")
        var sponsors : ArrayList<SponsorDataItem> = arrayListOf()
    )
    data class SponsorDataItem(
        @SerializedName("sponsor_title")
        var sponsorTitle : String = "",

        @SerializedName("sponsor_subtitle")
        var sponsorSubtitle : String = "",

        @SerializedName("sponsor_order")
        var sponsorOrder : String = "",

        @SerializedName("sponsor_brief")
        var sponsorBrief : String = "",

        @SerializedName("sponsor_image_url")
        var sponsorImageUrl : String = ""
    )
}
