/*
 * One payout report row with number, three ids, product, provider, balance, charge, amount,
 * status, time, remark and description, plus the generic option2 and option4. All are nullable
 * strings defaulting to null.
 */
package com.app.mfpay.model

data class ReportPayoutTxnModel(
    val number: String? = null,
    val txnid: String? = null,
    val apitxnid: String? = null,
    val refno: String? = null,
    val product: String? = null,
    val option2: String? = null,
    val option4: String? = null,
    val providerId: String? = null,
    val balance: String? = null,
    val charge: String? = null,
    val amount: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val remark: String? = null,
    val description: String? = null
)
