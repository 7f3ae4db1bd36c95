/*
 * One BBPS report row. option1, option3 and option4 keep generic names, so their meaning comes
 * only from whatever fills them. All fields are nullable strings.
 */
package com.app.mfpay.model

data class ReportBBPSModel(
    val mobile: String? = null,
    val txnid: String? = null,
    val option1: String? = null,
    val option3: String? = null,
    val option4: String? = null,
    val product: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val amount: String? = null,
    val description: String? = null,
    val providerId: String? = null,
    val providername: String? = null
)
