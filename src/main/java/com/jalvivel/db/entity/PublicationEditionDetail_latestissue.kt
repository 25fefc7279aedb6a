/*
 * Describes one latest-issue record whose JSON keys come from each SerializedName annotation, with
 * every property defaulting to 0 or an empty string.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * Vals such as issue_id stay fixed, while vars such as image and downLoaddate can be reassigned in
 * place; equals and copy cover all fourteen properties.
 */
data class PublicationEditionDetail_latestissue(
    @SerializedName("issue_id") val issue_id:Int = 0,
    @SerializedName("issue_title") var issue_title: String="",
    @SerializedName("issue_image_url") var image:String="",
    @SerializedName("issue_description") val description:String="",
    @SerializedName("issue_download_url") val download_url: String="",
    @SerializedName("issue") val issue: String = "",
    @SerializedName("issue_month") var issue_month: String="",
    @SerializedName("issue_year") var issue_year: String="",
    @SerializedName("issue_asset_type") var issue_asset_type:String="",
    @SerializedName("publication_id_id") val publication_id_id: String="",
    @SerializedName("publication_title") var publication_title: String="",
    @SerializedName("publication_subtitle") var publication_subtitle: String="",
    @SerializedName("Storage_downLoadUrl") var Storage_downLoadUrl:String="",
    @SerializedName("downLoaddate") var downLoaddate:String=""
)
