/*
 * Describes a publication's issue details as Gson reads them, matching each @SerializedName key to
 * a property: one latest issue, a list of other issues and a url. Every constructor parameter has
 * a default, so Kotlin also emits a no-argument constructor, and a key missing from the JSON keeps
 * its default.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PublicationIssueDetail_Data(
        @SerializedName("latest_issue")
        val latestissue: PublicationEditionDetail_latestissue = PublicationEditionDetail_latestissue(),
        @SerializedName("other_issue")
        val otherissues: ArrayList<OtherissuesItem>? = arrayListOf(),
        @SerializedName("url")
        val url: String = "") {

    /**
     * Describes one entry of the other_issue array. Every value is a String, including ids, month
     * and year, and a missing key gives an empty string.
     */
    data class OtherissuesItem(
            @SerializedName("issue_id")
            val issue_id: String = "",
            @SerializedName("issue_title")
              val issue_title: String = "",
            @SerializedName("issue_image_url")
            val issue_image_url: String = "",
            @SerializedName("issue_description")
            val issue_description: String = "",
            @SerializedName("issue_month")
            val issue_month: String = "",
            @SerializedName("issue_year")
              val issue_year: String = "",
            @SerializedName("issue_download_url")
             val issue_download_url: String = "",
            @SerializedName("issue_asset_type")
             val issue_asset_type: String = "",
            @SerializedName("publication_id_id")
             val publication_id_id: String = "",
            @SerializedName("publication_title")
              val publication_title: String = "",
            @SerializedName("event_action_url")
            val event_action_url: String = "")
}
