/*
 * A fetched bill's biller, customer, amount, dates and ids. Dates and amount stay strings, so
 * comparing or summing them needs parsing first.
 */
package com.app.mfpay.model

data class BBPSFetchedBill(
    val billerId: String? = null,
    val billNumber: String? = null,
    val customerName: String? = null,
    val amount: String? = null,
    val billDate: String? = null,
    val billPeriod: String? = null,
    val dueDate: String? = null,
    val billId: String? = null,
    val refId: String? = null
)
