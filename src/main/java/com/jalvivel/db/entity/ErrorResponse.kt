/*
 * Carries a server label, a numeric code and a message; only the message can be changed after
 * creation.
 */
package com.jalvivel.db.entity

data class ErrorResponse(

    val server: String = "",

    val code: Int = 0,

    var message: String = ""

) {

}
