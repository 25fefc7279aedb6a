/*
 * Pairs an ImageUploadData body under JSON key data with an ErrorResponse under key status.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class ImageUploadResponse(
    @SerializedName("data")
    val `data`: ImageUploadData = ImageUploadData(),
    @SerializedName("status")
    val status: ErrorResponse = ErrorResponse()
)
