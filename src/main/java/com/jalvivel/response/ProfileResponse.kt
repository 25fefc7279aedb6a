package com.jalvivel.response

import com.google.gson.annotations.SerializedName
import com.jalvivel.db.entity.ErrorResponse

/**
 * Answer of GET user/{id} and POST user; the same JSON as LoginResponse. Data is null when the
 * answer carries only a status.
 */
data class ProfileResponse(
        @SerializedName("data")
        val data: Data? = null,
        @SerializedName("status")
        var status: ErrorResponse
) {
    /**
     * The user fields the profile screens show; missing keys stay "".
     */
    data class Data(
            @SerializedName("country")
            var country: String = "",
            @SerializedName("image")
            var image: String = "",
            @SerializedName("user_email")
            var userEmail: String = "",
            @SerializedName("gender")
            var gender: String = "",
            @SerializedName("birth_date")
            var birthDate: String = "",
            @SerializedName("last_name")
            var lastName: String = "",
            @SerializedName("display_name")
            var displayName: String = "",
            @SerializedName("other_profile_url")
            var otherProfileUrl: String = "",
            @SerializedName("user_twitter_url")
            var userTwitterUrl: String = "",
            @SerializedName("user_bio")
            var userBio: String = "",
            @SerializedName("user_nicename")
            var userNicename: String = "",
            @SerializedName("company")
            var company: String = "",
            @SerializedName("phone_number")
            var phoneNumber: String = "",
            @SerializedName("designation")
            var designation: String = "",
            @SerializedName("linkedin_url")
            var linkedinUrl: String = "",
            @SerializedName("first_name")
            var firstName: String = ""
    )
}
