package com.jalvivel.db.entity

import com.google.b.a.c_2

/**
 * id defaults to 12, and status alone lacks a c_2 key.
 */
data class PublicationEditionListResponse(
    @c_2(a = "id") var id:Int = 12,
    @c_2(a = "data") val data: PublicationEditionList_Data = PublicationEditionList_Data(),
    var status: ErrorResponse = ErrorResponse()
)
