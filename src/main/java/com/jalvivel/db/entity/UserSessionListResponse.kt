/*
 * Models a session list reply decoded by Gson: a list of session items under "data" and an
 * ErrorResponse under "status".
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson builds it through the no-arg constructor; id binds to key
 * "id" and stays 2 if that key is absent.
 */
data class UserSessionListResponse(
    var id: Int = 2,

    @SerializedName("data")
    var data: ArrayList<UserSessionDataItem>? = ArrayList(),

    @SerializedName("status")
    var status: ErrorResponse = ErrorResponse()
) {

        /**
         * Every field is a String that stays empty when its key is absent.
         */
        data class UserSessionDataItem(

            @SerializedName("itinerary_type")
            var itineraryType: String = "",

            @SerializedName("forum_id_id")
            var forumIdId: String = "",

            @SerializedName("user_id_id")
            var userIdId: String = "",

            @SerializedName("session_id_id")
            var sessionIdId: String = "",

            @SerializedName("user_plan")
            var userPlan: String = "",

            @SerializedName("itinerary_id")
            var itineraryId: String = "",

            @SerializedName("diet")
            var diet: String = "",

            @SerializedName("otherdiet")
            var otherdiet: String = ""
        )
}
