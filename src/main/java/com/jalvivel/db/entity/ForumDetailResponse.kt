/*
 * Wraps an id, the forum detail data and a status record into one response.
 */
package com.jalvivel.db.entity

data class ForumDetailResponse(
    var id: Int=0,
    var data: ForumDetailData= ForumDetailData(),
    var status: ErrorResponse = ErrorResponse()
)
