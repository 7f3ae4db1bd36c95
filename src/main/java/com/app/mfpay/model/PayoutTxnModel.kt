/*
 * A payout's pay id, status, rrn and remark, all nullable strings.
 */
package com.app.mfpay.model

data class PayoutTxnModel(
    val payid: String? = null,
    val txnStatus: String? = null,
    val rrn: String? = null,
    val remark: String? = null
)
