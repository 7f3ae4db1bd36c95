/*
 * Stand-in for the Fingpay micro-ATM SDK screen (com.fingpay.microatmsdk, the maker's AAR, served by
 * no registry; the real one drives a Bluetooth card reader). It takes the extras XMatmTxn sends and,
 * on "Proceed", answers the result extras XMatmTxn reads, computed from what it was given and from
 * the balance of the card it stands for; back (or "Cancel") answers RESULT_CANCELED with no data.
 */
package com.fingpay.microatmsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class MicroAtmLoginScreen : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra("TYPE", 0)
        val amount = intent.getStringExtra("AMOUNT")?.toDoubleOrNull() ?: 0.0
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = if (type == CASH_WITHDRAWAL) "Cash withdrawal of $amount: swipe or insert the card" else "Balance enquiry: swipe or insert the card"
            })
            addView(Button(context).apply {
                text = "Proceed"
                setOnClickListener { answer(type, amount) }
            })
            addView(Button(context).apply {
                text = "Cancel"
                setOnClickListener { onBackPressed() }
            })
        })
    }

    private fun answer(type: Int, amount: Double) {
        val txnId = intent.getStringExtra("TXN_ID") ?: ""
        val signedIn = !intent.getStringExtra("MERCHANT_USERID").isNullOrBlank() &&
                !intent.getStringExtra("MERCHANT_PASSWORD").isNullOrBlank() &&
                !intent.getStringExtra("SUPER_MERCHANTID").isNullOrBlank()
        val (ok, message) = when {
            !signedIn -> false to "Merchant login failed"
            type != CASH_WITHDRAWAL && type != BALANCE_ENQUIRY -> false to "Invalid transaction type"
            type == CASH_WITHDRAWAL && amount <= 0 -> false to "Invalid amount"
            type == CASH_WITHDRAWAL && amount > cardBalance -> false to "Insufficient funds"
            else -> true to "Transaction Successful"
        }
        if (ok && type == CASH_WITHDRAWAL) cardBalance -= amount
        val result = Intent()
            .putExtra("TRANS_STATUS", ok)
            .putExtra("MESSAGE", message)
            .putExtra("TRANS_AMOUNT", if (ok && type == CASH_WITHDRAWAL) amount else 0.0)
            .putExtra("BALANCE_AMOUNT", cardBalance)
            .putExtra("RRN", if (ok) rrn(txnId) else "")
            .putExtra("TRANS_TYPE", if (type == CASH_WITHDRAWAL) "CW" else "BE")
            .putExtra("TXN_ID", txnId)
            .putExtra("FP_TRANS_ID", "FP$txnId")
            .putExtra("CARD_NAME", CARD_NUMBER)
            .putExtra("BANK_NAME", BANK_NAME)
            .putExtra("CARD_TYPE", "DEBIT")
            .putExtra("TERMINAL_ID", "T" + (intent.getStringExtra("IMEI") ?: "").takeLast(7))
            .putExtra("RESPONSE_CODE", if (ok) "00" else "51")
            .putExtra("STATUS_CODE", if (ok) 10000L else 51L)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val CASH_WITHDRAWAL = 2
        private const val BALANCE_ENQUIRY = 4
        private const val CARD_NUMBER = "XXXX-XXXX-XXXX-4321"
        private const val BANK_NAME = "State Bank of India"

        /** The balance of the card account this stand-in reads. */
        var cardBalance = 10000.0

        private fun rrn(txnId: String) = (txnId.hashCode().toLong() and 0xFFFFFFFFL).toString().padStart(12, '0')
    }
}
