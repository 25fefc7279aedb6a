/*
 * Gson models for a nomination list JSON reply: the wrapper carries an id, a status and a
 * Nomination, whose header title sits over a list of category items, each holding its own list of
 * NominationsItem entries. Every property has a default, so Kotlin emits a no-argument constructor
 * and absent keys keep those defaults.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class NominationListResponse(
        var id:Int=0,
        @SerializedName("data")
        var data: Nomination = Nomination(),
        @SerializedName("status") var status: ErrorResponse = ErrorResponse()
)
{
    data class Nomination(
            @SerializedName("header_title") var header_title: String = "",
            @SerializedName("elemenets") var nominations: ArrayList<NominationDataItem>? = arrayListOf()
    )
    data class NominationDataItem(
            @SerializedName("category_description") var categoryDescription: String = "",
            @SerializedName("ui_type") var uiType: String = "",
            @SerializedName("category_name") var categoryName: String = "",
            @SerializedName("elemenets") var nominations: ArrayList<NominationsItem>? = arrayListOf(),
            var winner: NominationsItem = NominationsItem(),
            var nominationList: ArrayList<NominationsItem>? = arrayListOf()

    )

    /**
     * Every field, ids and years included, is read as a String.
     */
    data class NominationsItem(
            @SerializedName("nw_year") var nwYear: String = "",
            @SerializedName("category_name") var categoryName: String = "",
            @SerializedName("image_url") var imageUrl: String = "",
            @SerializedName("category_type") var categoryType: String = "",
            @SerializedName("person_name") var personName: String = "",
            @SerializedName("organization_name") var organizationName: String = "",
            @SerializedName("category_description") var categoryDescription: String = "",
            @SerializedName("event_id") var eventId: String = "",
            @SerializedName("nw_id") var nwId: String = "",
            @SerializedName("category_id") var categoryId: String = "",
            @SerializedName("category_id_id") var categoryIdId: String = "",
            @SerializedName("nw_status") var nwStatus: String = "",
            @SerializedName("category_images")
            var categoryImages: String = ""
    )
}
