/*
 * Gson response for device registration: a Data payload plus an ErrorResponse status, which stays
 * reassignable after parsing.
 */
package com.jalvivel.model

import com.google.gson.annotations.SerializedName
import com.jalvivel.db.entity.ErrorResponse

data class DeviceRegisterResponse(
    @SerializedName("data")
    val data: Data = Data(),
    @SerializedName("status")
    var status: ErrorResponse = ErrorResponse()
)
