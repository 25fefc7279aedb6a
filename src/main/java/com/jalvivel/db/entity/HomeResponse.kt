/*
 * Wraps a HomeDataResponse with an id and an ErrorResponse status.
 */
package com.jalvivel.db.entity

data class HomeResponse(
    val id: Int = 3,
    var data: HomeDataResponse = HomeDataResponse(),
    var status: ErrorResponse = ErrorResponse()
)
