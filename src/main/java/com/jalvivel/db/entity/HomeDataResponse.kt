/*
 * Models a two-level payload: top-level leaderBoard items plus Others sections, each section
 * holding further Data items in details.
 */
package com.jalvivel.db.entity

data class HomeDataResponse(
    val leaderBoard: ArrayList<Data>? = null,
    var others: ArrayList<Others>? = null
) {
    /**
     * One item shape reused by leaderBoard and every Others.details list; missing strings default
     * to empty.
     */
    data class Data(
        var image: ArrayList<String>? = null,
        val header_text: String = "",
        val sub_text: String = "",
        val action_url: String = "",
        val event_start_date: String = "",
        val event_timezone: String = "",
        val event_end_date: String = "",
        val event_location: String = ""
    )

    data class Others(
        val display_text: String = "",
        val type: String = "",
        val seq: String = "",
        val details: ArrayList<Data>? = null,
        val see_all: Boolean = false,
        val see_all_deeplink: String = ""
    )
}
