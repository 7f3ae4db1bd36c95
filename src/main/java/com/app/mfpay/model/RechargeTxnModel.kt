/*
 * A recharge result's two transaction ids, status and description, all nullable.
 */
package com.app.mfpay.model

data class RechargeTxnModel(
    val apitxnid: String? = null,
    val status: String? = null,
    val txnid: String? = null,
    val description: String? = null
)
