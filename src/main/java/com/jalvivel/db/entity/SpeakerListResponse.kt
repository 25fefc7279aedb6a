/*
 * Gson-mapped model of a speaker list reply: a status object plus a data block that holds meta
 * details and the speakers, each described by name, organization, designation, bio, image and
 * twitter strings.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The id field has no serialized name, so Gson reads it from a key named id.
 */
data class SpeakerListResponse (

    var id: Int = 11,

    @SerializedName("data")
    var data:SpeakerData = SpeakerData(),

    @SerializedName("status")
    var status: ErrorResponse = ErrorResponse()



){

    /**
     * The speaker list is nullable, so it can be null when the reply sends null under the speakrs
     * key.
     */
    data class SpeakerData(

        @SerializedName("meta")
        var meta:EventDetailMeta = EventDetailMeta(),

        @SerializedName("speakrs")
        var speakrs:ArrayList<SpeakerListDataItem>? = ArrayList(),

    )

    data class SpeakerListDataItem(

        @SerializedName("image")
        var image:String= "",

        @SerializedName("twitter")
        var twitter:String= "",

        @SerializedName("organization")
        var organization:String= "",

        @SerializedName("last_name")
        var lastName:String= "",

        @SerializedName("bio")
        var bio:String= "",

        @SerializedName("designation")
        var designation:String= "",

        @SerializedName("first_name")
        var firstName:String= "",

        )




}
