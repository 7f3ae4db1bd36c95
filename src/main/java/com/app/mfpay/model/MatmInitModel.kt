/*
 * Client reference, merchant code, mobile and app credentials, all nullable strings.
 */
package com.app.mfpay.model

data class MatmInitModel(
    val clientRefId: String? = null,
    val merchantCode: String? = null,
    val mobileNo: String? = null,
    val appId: String? = null,
    val appSecret: String? = null
)
