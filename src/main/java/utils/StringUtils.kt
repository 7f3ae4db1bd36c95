/*
 * Forwards each call to an app.util2 helper so Java screens can call StringUtils.x. Several names
 * share one helper: isEmpty and isBlankValue, the three transaction-label names, and the four
 * message readers. When a member has the same name as the helper it calls, the call is
 * package-qualified, because an unqualified call would resolve to the member itself and recurse.
 */
package utils

import android.widget.EditText
import app.util2.capitalize
import app.util2.formatAmount
import app.util2.getMessageOrDefault
import app.util2.getTransactionTypeName
import app.util2.isEmptyOrPlaceholder
import app.util2.isSuccessStatus
import app.util2.logout
import app.util2.validateAllRequired
import org.json.JSONObject

/**
 * The names the screens call the text helpers of app/util2/StringUtils.kt by.
 */
object StringUtils {
    // Blank, "null", "NA" and "N/A" count as empty.
    @JvmStatic
    fun isEmpty(value: String?): Boolean = isEmptyOrPlaceholder(value)

    @JvmStatic
    fun isBlankValue(value: String?): Boolean = isEmptyOrPlaceholder(value)

    @JvmStatic
    fun formatAmount(amount: Any?): String = app.util2.formatAmount(amount)

    @JvmStatic
    fun isSuccess(status: String?): Boolean = isSuccessStatus(status)

    @JvmStatic
    fun isSuccessStatus(status: String?): Boolean = app.util2.isSuccessStatus(status)

    @JvmStatic
    fun txnTypeLabel(type: String?): String = getTransactionTypeName(type)

    @JvmStatic
    fun getTxnTypeLabel(type: String?): String = getTransactionTypeName(type)

    @JvmStatic
    fun typeLabel(type: String?): String = getTransactionTypeName(type)

    @JvmStatic
    fun getStatus(obj: JSONObject): String = app.util2.getStatus(obj)

    @JvmStatic
    fun getMessageOrDefault(obj: JSONObject): String = app.util2.getMessageOrDefault(obj)

    @JvmStatic
    fun getMessage(obj: JSONObject): String = getMessageOrDefault(obj)

    @JvmStatic
    fun messageOf(obj: JSONObject): String = getMessageOrDefault(obj)

    @JvmStatic
    fun toText(obj: JSONObject): String = getMessageOrDefault(obj)

    // True when every field is filled; each empty one shows "Required Field".
    @JvmStatic
    fun validateFields(vararg fields: EditText): Boolean = validateAllRequired(*fields)

    @JvmStatic
    fun areAllFilled(vararg fields: EditText): Boolean = validateAllRequired(*fields)

    @JvmStatic
    fun onLogout() = logout()

    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = app.util2.isNotEmpty(value)

    // "SUCCESS" reads "Success".
    @JvmStatic
    fun formatStatus(status: String?): String = ("" + status).capitalize()
}
