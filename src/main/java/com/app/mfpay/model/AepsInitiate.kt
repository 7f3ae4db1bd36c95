/*
 * Mobile number, app credentials and a client reference id, all nullable strings.
 */
package com.app.mfpay.model

data class AepsInitiate(
    val mobileNo: String? = null,
    val appId: String? = null,
    val appSecret: String? = null,
    val clientRefId: String? = null
)
