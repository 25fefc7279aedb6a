/*
 * Gson reads a reply into a status and an optional list of country entries, each pairing a code
 * with a name.
 */
package com.jalvivel.response

import com.google.gson.annotations.SerializedName
import com.jalvivel.db.entity.ErrorResponse

data class CountryResponse(
    @SerializedName("data")
    val `data`: List<DataItem>?=null,
    @SerializedName("status")
    var status: ErrorResponse
) {
    data class DataItem(
        @SerializedName("code")
        val code: String="",
        @SerializedName("name")
        val name: String=""
    )
}
