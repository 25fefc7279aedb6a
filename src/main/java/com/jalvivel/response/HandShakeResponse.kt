/*
 * Models a handshake reply for Gson to parse: a required ErrorResponse status and an optional Data
 * block of URLs, texts and a version string, which may nest an optional Upgrade block. Each
 * @SerializedName ties a property to its JSON key, so Kotlin names can change without breaking
 * parsing.
 */
package com.jalvivel.response

import com.google.gson.annotations.SerializedName
import com.jalvivel.db.entity.ErrorResponse

/**
 * Because data defaults to null, callers must null-check it before reading any field inside.
 */
data class HandShakeResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("status")
    var status: ErrorResponse
) {
    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use, and
     * keys absent from the JSON keep their empty-string defaults; upgrade stays null when its key
     * is missing.
     */
    data class Data(
        @SerializedName("deeplink_base_url")
        var deeplink_base_url: String = "",
        @SerializedName("api_base_url")
        var api_base_url: String = "",
        @SerializedName("version")
        var version: String = "",
        @SerializedName("aboutus_url")
        var aboutus_url: String = "",
        @SerializedName("privacy_policy_url")
        var privacy_policy_url: String = "",
        @SerializedName("terms_and_condition_url")
        var terms_and_condition_url: String = "",
        @SerializedName("privacy_policy")
        var privacy_policy: String = "",
        @SerializedName("rate_us_ios_url")
        var rate_us_ios_url: String = "",
        @SerializedName("rate_us_android_url")
        var rate_us_android_url: String = "",
        @SerializedName("agenda_pdf_url")
        var agenda_pdf_url: String = "",
        @SerializedName("app_share_url")
        var app_share_url: String = "",
        @SerializedName("contact_us_email")
        var contact_us_email: String = "",
        @SerializedName("app_share_text")
        var app_share_text: String = "",
        @SerializedName("upgrade")
        val upgrade: Upgrade? = null,
    )

    /**
     * The same defaulting applies here, so a reply without an available key reads as false.
     */
    data class Upgrade(
        @SerializedName("upgrade_version")
        var upgrade_version: String = "",
        @SerializedName("available")
        var available: Boolean = false,
        @SerializedName("type")
        var type: String = "",
        @SerializedName("playstore_url")
        var playstore_url: String = "",
        @SerializedName("appstore_url")
        var appstore_url: String = "",
        @SerializedName("upgrade_text")
        var upgrade_text: String = "",
        @SerializedName("action_url")
        var action_url: String = "",
    )
}
