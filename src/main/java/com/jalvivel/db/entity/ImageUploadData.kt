/*
 * Message and status strings bound to the JSON keys message and status.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class ImageUploadData(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("status")
    val status: String = ""
)
