/*
 * Describes the JSON reply to a login request for Gson. Each property is bound to a snake_case key
 * by SerializedName. The reply pairs an ErrorResponse status with an optional nested Data block
 * that holds the user's profile fields and auth token.
 */
package com.jalvivel.response

import com.google.gson.annotations.SerializedName
import com.jalvivel.db.entity.ErrorResponse

/**
 * Data is nullable with a null default, so a reply that has no data key still maps and leaves data
 * null; check it before reading profile fields.
 */
data class LoginResponse(
        @SerializedName("data")
        val data: Data? = null,
        @SerializedName("status")
        var status: ErrorResponse
) {
    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses, and
     * keys absent from the JSON keep the empty string.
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
            @SerializedName("user_registered")
            var userRegistered: String = "",
            @SerializedName("last_name")
            var lastName: String = "",
            @SerializedName("description")
            var description: String = "",
            @SerializedName("display_name")
            var displayName: String = "",
            @SerializedName("other_profile_url")
            var otherProfileUrl: String = "",
            @SerializedName("user_twitter_url")
            var userTwitterUrl: String = "",
            @SerializedName("user_type")
            var userType: String = "",
            @SerializedName("user_id")
            var userId: String = "",
            @SerializedName("user_bio")
            var userBio: String = "",
            @SerializedName("user_login")
            var userLogin: String = "",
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
            @SerializedName("auth_token")
            var authToken: String = "",
            @SerializedName("first_name")
            var firstName: String = ""
    )
}
