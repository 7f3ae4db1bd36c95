/*
 * One fund request row with reference, mode, status, amount and remark, plus its bank as a nested
 * FundBank.
 */
package com.app.mfpay.model

data class FundRequestReportModel(
    val id: String? = null,
    val refNo: String? = null,
    val paymode: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val amount: String? = null,
    val remark: String? = null,
    val fundbank: FundBank? = null
) {
    /**
     * A smaller bank shape than FundBankModel: only name, account and branch.
     */
    data class FundBank(
        val name: String? = null,
        val account: String? = null,
        val branch: String? = null
    )
}
