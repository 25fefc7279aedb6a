/*
 * Gson model pairing page metadata with a nullable list of forum items.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class ForumDetailData(
    @SerializedName("meta")
    var meta: EventDetailMeta = EventDetailMeta(),
    @SerializedName("forums")
    var forums: ArrayList<ForumItem>? = ArrayList()
)
