/*
 * Maps a booklet's download link, name and button label from snake-case JSON keys, each defaulting
 * to empty.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class GIBooklet(
    @SerializedName("download_link")
    var downloadLink: String = "",
    @SerializedName("booklet_name")
    var booklet_name: String = "",
    @SerializedName("button_name")
    var buttonName: String = "",
)
