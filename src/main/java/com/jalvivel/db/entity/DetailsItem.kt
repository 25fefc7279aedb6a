/*
 * Holds one name and url pair, mapped from JSON keys by Gson.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class DetailsItem(
    @SerializedName(value = "name")
    var name: String = "",
    @SerializedName(value = "url")
    var url: String = ""
) {
}
