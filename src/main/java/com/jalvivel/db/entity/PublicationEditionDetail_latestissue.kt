package com.jalvivel.db.entity

import com.google.b.a.c_2

/**
 * Every parameter has a default, so an instance can be built with no arguments. Fields declared
 * var can be reassigned after construction, while the val fields stay fixed.
 */
data class PublicationEditionDetail_latestissue(
    @c_2(a = "issue_id") val issue_id:Int = 0,
    @c_2(a = "issue_title") var issue_title: String="",
    @c_2(a = "issue_image_url") var image:String="",
    @c_2(a = "issue_description") val description:String="",
    @c_2(a = "issue_download_url") val download_url: String="",
    @c_2(a = "issue") val issue: String = "",
    @c_2(a = "issue_month") var issue_month: String="",
    @c_2(a = "issue_year") var issue_year: String="",
    @c_2(a = "issue_asset_type") var issue_asset_type:String="",
    @c_2(a = "publication_id_id") val publication_id_id: String="",
    @c_2(a = "publication_title") var publication_title: String="",
    @c_2(a = "publication_subtitle") var publication_subtitle: String="",
    @c_2(a = "Storage_downLoadUrl") var Storage_downLoadUrl:String="",
    @c_2(a = "downLoaddate") var downLoaddate:String=""
)
