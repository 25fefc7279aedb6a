/*
 * Gson reads a password-reset reply into a status and optional data that carries only the user's
 * first name.
 */
package com.jalvivel.response

import com.google.gson.annotations.SerializedName
import com.jalvivel.db.entity.ErrorResponse

data class ForgotPassword(
    @SerializedName("data")
    val data: Data?=null,
    @SerializedName("status")
    var status: ErrorResponse
) {
    data class Data(
        @SerializedName("first_name")
        var firstName: String=""
    )
}
