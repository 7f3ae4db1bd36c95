/*
 * One main wallet row with amount, balance and profit beside transType and the generic udf6,
 * option2 and option3. All of them are nullable strings, so numeric fields need parsing before
 * arithmetic.
 */
package com.app.mfpay.model

data class ReportMainWalletTxnModel(
    val number: String? = null,
    val txnid: String? = null,
    val udf6: String? = null,
    val option2: String? = null,
    val option3: String? = null,
    val refno: String? = null,
    val product: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val amount: String? = null,
    val balance: String? = null,
    val profit: String? = null,
    val description: String? = null,
    val providerId: String? = null,
    val transType: String? = null
)
