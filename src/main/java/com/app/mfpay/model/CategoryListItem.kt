/*
 * An id, a label and an image reference, all nullable strings.
 */
package com.app.mfpay.model

data class CategoryListItem(
    val id: String? = null,
    val label: String? = null,
    val img: String? = null
)
