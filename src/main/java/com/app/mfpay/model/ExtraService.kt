/*
 * An image, a title and a redirect URL, all nullable strings.
 */
package com.app.mfpay.model

data class ExtraService(
    val image: String? = null,
    val title: String? = null,
    val redirectUrl: String? = null
)
