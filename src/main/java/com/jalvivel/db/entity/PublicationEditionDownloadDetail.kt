package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * Both ids default to 12, and only data carries a SerializedName key.
 */
data class PublicationEditionDownloadDetail(
    var id:Int = 0,
    var pulication_id:Int = 12,
    var issue_id:Int = 12,
    var userId:String="",
    var info:String="",
    var size:Long = 0L,
    @SerializedName("data") var data: PublicationEditionDetail_Data = PublicationEditionDetail_Data(),
    var status: ErrorResponse = ErrorResponse()
)
