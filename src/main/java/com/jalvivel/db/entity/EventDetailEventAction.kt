/*
 * Maps an event action from JSON: its type, the button label and a list of ActionUrlItem entries,
 * each pairing a text with a link.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class EventDetailEventAction(
    @SerializedName(value = "event_type")
    var event_type: String = "",
    @SerializedName(value = "button_text")
    var button_text: String = "",
    @SerializedName(value = "action_url")
    var action_url: ArrayList<ActionUrlItem>?= arrayListOf()

)
{
    data class ActionUrlItem(
        @SerializedName(value = "text")
        var text: String = "",
        @SerializedName(value = "action_url")
        var action_url: String = ""

    ) {

    }
}
