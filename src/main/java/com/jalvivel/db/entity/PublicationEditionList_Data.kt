/*
 * Gson model for a publication edition list: banner fields (image, sub text, header, url) plus
 * issues grouped by year, each year holding its own list of issue records. Because every
 * constructor parameter has a default, Kotlin emits a no-arg constructor, so JSON keys that are
 * absent keep these defaults; an explicit JSON null can still set the nullable lists to null.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from some JSON keys (subtext from sub_text, otherissues from issues), so
 * the annotation strings, not the property names, must match the server.
 */
data class PublicationEditionList_Data(
    @SerializedName("image")
    val image: String = "",
    @SerializedName("sub_text")
    val subtext: String = "",
    @SerializedName("header_text")
    val headerText: String = "",
@SerializedName("issues")
    val otherissues:ArrayList<OtherissuesItem>?=ArrayList(),
    @SerializedName("url")
    val url: String="",
) {
    /**
     * One year bucket; year stays as text.
     */
    data class OtherissuesItem(
        @SerializedName("year")
        val year: String = "",
        @SerializedName("issue_list")
        val Issues: ArrayList<Issues>? = ArrayList(),

    )

    /**
     * One issue entry; ids, month and year all arrive as strings, so callers parse them if numbers
     * are needed.
     */
    data class Issues(
        @SerializedName("issue_id")
        val issue_id : String= "",
        @SerializedName("issue_title")
        val  issue_title:String="",

        @SerializedName("issue_image_url")
        val issue_image_url : String="",
        @SerializedName("issue_description")
        val  issue_description:String="",
        @SerializedName("issue_month")
        val issue_month : String="",
        @SerializedName("issue_year")
        val  issue_year:String="",
        @SerializedName("issue_download_url")
        val issue_download_url : String="",
        @SerializedName("issue_asset_type")
        val  issue_asset_type:String="",
        @SerializedName("publication_id_id")
        val publication_id_id : String="",
        @SerializedName("publication_title")
        val  publication_title:String="",
        @SerializedName("publication_subtitle")
        val  publication_subtitle:String="",
        @SerializedName("action_url")
        val  action_url:String="",
    )
}
