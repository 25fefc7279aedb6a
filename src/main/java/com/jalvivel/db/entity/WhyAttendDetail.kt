/*
 * Carries a description and a list of reason strings decoded by Gson.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class WhyAttendDetail(
    @SerializedName("desc")
    var desc: String = "",
    @SerializedName("reasons")
    var reasons: ArrayList<String>? = ArrayList()
)
