/*
 * A bank's id, name, account, IFSC and branch, plus fund_qr kept under its snake_case name.
 */
package com.app.mfpay.model

data class FundBankModel(
    val id: String? = null,
    val name: String? = null,
    val account: String? = null,
    val ifsc: String? = null,
    val branch: String? = null,
    val fund_qr: String? = null
)
