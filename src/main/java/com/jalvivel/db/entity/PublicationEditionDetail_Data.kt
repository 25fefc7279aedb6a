/*
 * Describes the data payload of a publication edition as classes that Gson maps from JSON: header
 * and sub text, an image, a url, the latest issue and a list of other issues. Every constructor
 * parameter has a default, so Kotlin emits a no-argument constructor, and any field absent from
 * the JSON keeps its default.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, so renaming must keep the SerializedName
 * values; otherissues and its entries are both nullable, so readers must check each.
 */
data class PublicationEditionDetail_Data(

    @field:SerializedName("image")
    val image: String = "",

    @field:SerializedName("sub_text")
    var subtext: String = "",

    @field:SerializedName("header_text")
    var headerText: String = "",

    @field:SerializedName("latest_issue")
    val latestissue: PublicationEditionDetail_latestissue = PublicationEditionDetail_latestissue(),

    @field:SerializedName("other_issue")
    val otherissues: ArrayList<OtherissuesItem?>? = arrayListOf(),

    @field:SerializedName("url")
    val url: String = ""
) {
    /**
     * Every field, month and year included, is a String defaulting to empty, so numeric use needs
     * parsing.
     */
    data class OtherissuesItem(

        @field:SerializedName("issue_id")
        val issue_id: String = "",

        @field:SerializedName("issue_title")
        val issue_title: String = "",

        @field:SerializedName("issue_image_url")
        val issue_image_url: String = "",

        @field:SerializedName("issue_description")
        val issue_description: String = "",

        @field:SerializedName("issue_month")
        val issue_month: String = "",

        @field:SerializedName("issue_year")
        val issue_year: String = "",

        @field:SerializedName("issue_download_url")
        val issue_download_url: String = "",

        @field:SerializedName("issue_asset_type")
        val issue_asset_type: String = "",

        @field:SerializedName("publication_id_id")
        val publication_id_id: String = "",

        @field:SerializedName("publication_title")
        val publication_title: String = "",

        @field:SerializedName("event_action_url")
        val event_action_url: String = ""
    )
}
