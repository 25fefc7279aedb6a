/*
 * Maps the why-attend section. Here section_elements is one nullable WhyAttendDetail object rather
 * than a list, and it defaults to an empty instance.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class EventDetailWhyAttend(

    @field:SerializedName("section_name")
    var section_name : String = "",

    @field:SerializedName("section_sequence")
    var section_sequence : String = "",

    @field:SerializedName("section_elements")
    var section_elements : WhyAttendDetail? = WhyAttendDetail()
)
