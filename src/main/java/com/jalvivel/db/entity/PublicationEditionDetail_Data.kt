package com.jalvivel.db.entity

import com.google.b.a.c_2

/**
 * otherissues is nullable and may hold null items despite its empty default, so readers must check
 * both the list and each element.
 */
data class PublicationEditionDetail_Data(

    @field:c_2(a = "image")
    val image: String = "",

    @field:c_2(a = "sub_text")
    var subtext: String = "",

    @field:c_2(a = "header_text")
    var headerText: String = "",

    @field:c_2(a = "latest_issue")
    val latestissue: PublicationEditionDetail_latestissue = PublicationEditionDetail_latestissue(),

    @field:c_2(a = "other_issue")
    val otherissues: ArrayList<OtherissuesItem?>? = arrayListOf(),

    @field:c_2(a = "url")
    val url: String = ""
) {
    /**
     * Month, year and ids stay strings, so any ordering or arithmetic needs explicit parsing;
     * every field defaults to an empty string.
     */
    data class OtherissuesItem(

        @field:c_2(a = "issue_id")
        val issue_id: String = "",

        @field:c_2(a = "issue_title")
        val issue_title: String = "",

        @field:c_2(a = "issue_image_url")
        val issue_image_url: String = "",

        @field:c_2(a = "issue_description")
        val issue_description: String = "",

        @field:c_2(a = "issue_month")
        val issue_month: String = "",

        @field:c_2(a = "issue_year")
        val issue_year: String = "",

        @field:c_2(a = "issue_download_url")
        val issue_download_url: String = "",

        @field:c_2(a = "issue_asset_type")
        val issue_asset_type: String = "",

        @field:c_2(a = "publication_id_id")
        val publication_id_id: String = "",

        @field:c_2(a = "publication_title")
        val publication_title: String = "",

        @field:c_2(a = "event_action_url")
        val event_action_url: String = ""
    )
}
