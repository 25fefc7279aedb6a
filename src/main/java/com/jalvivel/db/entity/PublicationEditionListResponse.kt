package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * id defaults to 12, and status alone lacks a SerializedName key.
 */
data class PublicationEditionListResponse(
    @SerializedName("id") var id:Int = 12,
    @SerializedName("data") val data: PublicationEditionList_Data = PublicationEditionList_Data(),
    var status: ErrorResponse = ErrorResponse()
)
