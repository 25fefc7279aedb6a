/*
 * Groups DetailsItem entries under a label and type, and every field defaults to empty.
 */
package com.jalvivel.db.entity

data class EventDetailSponsors(
    var details: ArrayList<DetailsItem>? = arrayListOf(),
    var label: String = "",
    var type: String = ""
)
