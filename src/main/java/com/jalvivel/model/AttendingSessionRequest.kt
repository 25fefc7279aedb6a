/*
 * Holds a user id and a mutable list of session entries, each with a forum id, session id and user
 * plan, all defaulting to zero or empty.
 */
package com.jalvivel.model

data class AttendingSessionRequest(
    var user_id: Int=0,
    var session_details:ArrayList<UserSessionDataItem> = ArrayList()
) {
    data class UserSessionDataItem(
        var forum_id: String="",
        var session_id: String="",
        var user_plan: String=""
    )
}
