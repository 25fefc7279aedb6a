/*
 * Holds a document's file name and user id beside the reply status; Gson matches the two
 * unannotated fields by their own names.
 */
package com.jalvivel.response

import com.google.gson.annotations.SerializedName
import com.jalvivel.db.entity.ErrorResponse

data class DownloadDocumentResponse(

		var mFilename:String="",
	    var mUserId:String="",
		@SerializedName("status")
		var status: ErrorResponse

)
