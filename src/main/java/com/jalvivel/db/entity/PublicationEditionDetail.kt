package com.jalvivel.db.entity

import com.google.b.a.c_2

/**
 * Every parameter has a default, so a no-argument constructor exists; status alone lacks c_2.
 */
data class PublicationEditionDetail(

    @field:c_2(a = "id")
    var id: Int = 12,

    @field:c_2(a = "downLoadUrl")
    var downLoadUrl: String = "",

    @field:c_2(a = "data")
    val data: PublicationEditionDetail_Data = PublicationEditionDetail_Data(),

    var status: ErrorResponse = ErrorResponse()
)
