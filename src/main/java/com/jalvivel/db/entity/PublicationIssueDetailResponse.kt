/*
 * Holds one issue's detail payload and its status, keyed by publication and issue ids.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

/**
 * Only status has an explicit JSON key; the other fields use their property names.
 */
data class PublicationIssueDetailResponse(
    var publicationId :Int =3,
    var issueId :Int =2,
    var data : PublicationEditionDetail_Data= PublicationEditionDetail_Data(),
    @SerializedName("status")
    var status: ErrorResponse =ErrorResponse()
)
