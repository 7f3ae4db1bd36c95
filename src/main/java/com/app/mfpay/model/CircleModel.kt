/*
 * An id and name pair, both nullable strings defaulting to null.
 */
package com.app.mfpay.model

data class CircleModel(
    val id: String? = null,
    val name: String? = null
)
