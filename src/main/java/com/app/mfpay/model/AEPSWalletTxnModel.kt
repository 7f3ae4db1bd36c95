/*
 * A row of AEPS wallet transaction data. Every field is a nullable string that defaults to null,
 * so amounts, charge, profit and balance need parsing before any arithmetic.
 */
package com.app.mfpay.model

data class AEPSWalletTxnModel(
    val mobile: String? = null,
    val txnid: String? = null,
    val aepstype: String? = null,
    val remark: String? = null,
    val payid: String? = null,
    val refno: String? = null,
    val option3: String? = null,
    val charge: String? = null,
    val profit: String? = null,
    val description: String? = null,
    val balance: String? = null,
    val amount: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val aadhar: String? = null
)
