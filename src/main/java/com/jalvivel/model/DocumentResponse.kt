/*
 * Mutable holder pairing a file name with a user id.
 */
package com.jalvivel.model

data class DocumentResponse(var mFileName: String = "", var mUserId: String = "")
