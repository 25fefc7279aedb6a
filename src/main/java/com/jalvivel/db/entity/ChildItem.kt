/*
 * Holds one Gson-parsed item with image, texts, links and an integer id, each filled from the JSON
 * key in its annotation.
 */
package com.jalvivel.db.entity

import com.google.gson.annotations.SerializedName

data class ChildItem(

	@SerializedName("image")
	var image: String = "",

	@SerializedName("subtext")
	var subtext: String = "",

	@SerializedName("headerText")
	var headerText: String = "",

	@SerializedName("bookingurl")
	var bookingurl: String = "",

	@SerializedName("id")
	var id: Int = 0,

	@SerializedName("url")
	var url: String = ""
)
