/*
 * One MATM report row: pay ids, mobile, bank, auth code, type, amount, balance, status, remark and
 * time, each a nullable string.
 */
package com.app.mfpay.model

data class ReportMatmTxnModel(
    val payid: String? = null,
    val mobile: String? = null,
    val bank: String? = null,
    val authcode: String? = null,
    val createdAt: String? = null,
    val status: String? = null,
    val matmtype: String? = null,
    val mytxnid: String? = null,
    val amount: String? = null,
    val balance: String? = null,
    val remark: String? = null
)
