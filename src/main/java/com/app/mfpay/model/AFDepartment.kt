/*
 * Holds one department parsed by Gson, with its CategoryListItem entries read from the
 * "category_list" key.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON leaves its property null.
 */
data class AFDepartment(

	@field:SerializedName("category_list")
	val categoryList: List<CategoryListItem>? = null,

	@field:SerializedName("img")
	val img: String? = null,

	@field:SerializedName("label")
	val label: String? = null,

	@field:SerializedName("id")
	val id: String? = null
)
