/*
 * Gson maps a pass detail response into an id, a data block and the shared status object.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class PassDetailResponse(
    var id : Int = 0,

    @SerializedName("data")
    var data : PassDetailData = PassDetailData(),

    @SerializedName("status")
    var status : ErrorResponse = ErrorResponse()
)
