/*
 * Holds the server's reply to a sign-up request as Gson parses it. The "data" object becomes the
 * nested Data holder and "status" becomes an ErrorResponse.
 */
package com.jalvivel.response

import com.google.gson.annotations.SerializedName
import com.jalvivel.db.entity.ErrorResponse

/**
 * data is null when the reply carries no "data" object. status has no default, so code that builds
 * this by hand must pass one.
 */
data class SignUpResponse(@SerializedName("data") val data: Data? = null,
                          @SerializedName(value = "status") var status: ErrorResponse) {

     data class Data(val user_login: String = "",
                          val user_nicename: String = "",
                          val user_email: String = "",
                          val user_registered: String = "",
                          val display_name: String = "",
                          val user_id: String = "",
                          val first_name: String = "",
                          val last_name: String = "",
                          val description: String = "",
                          val phone_number: String = "",
                          val auth_token: String = "")
}
