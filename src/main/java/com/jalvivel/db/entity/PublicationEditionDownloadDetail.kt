package com.jalvivel.db.entity

import com.google.b.a.c_2

/**
 * Both ids default to 12, and only data carries a c_2 key.
 */
data class PublicationEditionDownloadDetail(
    var id:Int = 0,
    var pulication_id:Int = 12,
    var issue_id:Int = 12,
    var userId:String="",
    var info:String="",
    var size:Long = 0L,
    @c_2(a = "data") var data: PublicationEditionDetail_Data = PublicationEditionDetail_Data(),
    var status: ErrorResponse = ErrorResponse()
)
