package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; status alone lacks SerializedName.
 */
data class PublicationEditionDetail(

    @field:SerializedName("id")
    var id: Int = 12,

    @field:SerializedName("downLoadUrl")
    var downLoadUrl: String = "",

    @field:SerializedName("data")
    val data: PublicationEditionDetail_Data = PublicationEditionDetail_Data(),

    var status: ErrorResponse = ErrorResponse()
)
