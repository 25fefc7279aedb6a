/*
 * Holds a publication list response made of an id, an optional list of entries and a status, where
 * data stays null unless it is set.
 */
package com.jalvivel.db.entity

import java.util.ArrayList

data class PublicationListResponse(
        val id: Int = 11,
        val data: ArrayList<Data>? = null,
        var status: ErrorResponse = ErrorResponse()) {


    /**
     * Every field has a default except publication_id, which must be given when an entry is built,
     * while mlinecount is the one mutable field.
     */
    data class Data(var mlinecount: Int = 0,
                    val publication_id: String, val issue_id: String = "",
                    val publication_subtitle: String = "",
                    val publication_image_url: String = "",
                    val publication_description: String = "",
                    val issue_month: String = "",
                    val issue_year: String = "",
                    val issue_download_url: String = "",
                    val issue_asset_type: String = "",
                    val publication_title: String = "",
                    val event_action_url: String = "")

}
