/*
 * Gson-mapped model of a testimonial list reply, built like the speaker list one: a status object
 * plus a data block with meta details and quotes, each carrying text, an image URL and the quoted
 * person's name, designation and organization.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TestimonialListResponse(

    var id: Int = 11,

    @SerializedName("data")
    var data: TestimonialData = TestimonialData(),

    @SerializedName("status")
    var status: ErrorResponse = ErrorResponse()



){

    /**
     * Unlike the speaker list, testimonials is declared non-null and starts as an empty list.
     */
    data class TestimonialData(

        @SerializedName("meta")
        var meta:EventDetailMeta = EventDetailMeta(),

        @SerializedName("testimonials")
        var testimonials:ArrayList<TestimonialDataItem> = ArrayList(),

    )

    data class TestimonialDataItem(

        @SerializedName("quote_text")
        var quoteText:String= "",

        @SerializedName("quote_image_url")
        var quoteImageUrl:String= "",

        @SerializedName("quote_person_name")
        var quotePersonName:String= "",

        @SerializedName("quote_person_designation")
        var quotePersonDesignation:String= "",

        @SerializedName("quote_person_org")
        var quotePersonOrg:String= "",

        )




}
