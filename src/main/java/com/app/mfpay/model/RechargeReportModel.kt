/*
 * One recharge report row: number, ids, product, status, time, amount, description and provider.
 * Every field is a nullable string defaulting to null.
 */
package com.app.mfpay.model

data class RechargeReportModel(
    val number: String? = null,
    val txnid: String? = null,
    val refno: String? = null,
    val product: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val amount: String? = null,
    val description: String? = null,
    val providerId: String? = null,
    val providername: String? = null
)
