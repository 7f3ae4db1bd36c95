/*
 * Checks a list of form fields in order. Each field's error trims its text and returns a message
 * for empty or malformed input. validateAll stops at the first message, focuses that field and
 * shows the message through BaseActivity.showToast or as a short Toast.
 */
package utils

import android.app.Activity
import android.widget.EditText
import android.widget.Toast
import com.app.mfpay.base.BaseActivity

/**
 * One form input with its label and kind ("mobile", "aadhaar", "pancard" or none), checked by
 * [validateAll] in list order; the first failing field shows its message.
 */
class FormField @JvmOverloads constructor(val editText: EditText, val label: String, val kind: String = "") {

    private fun error(): String? {
        val value = editText.text.toString().trim()
        return when {
            // The empty check comes first, so a blank field of any kind asks for the value rather
            // than saying it is invalid.
            value.isEmpty() -> "Please enter $label"
            kind == "mobile" && !isValid(value) -> "Please enter valid $label"
            // Regex.matches needs the whole string, so exactly 12 digits pass. Unlike
            // validation.isValidAadhaar, any leading digit is accepted.
            kind == "aadhaar" && !Regex("\\d{12}").matches(value) -> "Please enter valid $label"
            // Letters of either case pass here, whereas validation.isValidPan takes upper case
            // only.
            kind == "pancard" && !Regex("[A-Za-z]{5}\\d{4}[A-Za-z]").matches(value) -> "Please enter valid $label"
            else -> null
        }
    }

    companion object {
        // A mobile number is 10 digits.
        @JvmStatic
        fun isValid(mobile: String): Boolean = Regex("\\d{10}").matches(mobile)

        @JvmStatic
        fun validate(mobile: String): Boolean = isValid(mobile)

        @JvmStatic
        fun validateAll(fields: List<FormField>, activity: Activity): Boolean {
            for (field in fields) {
                // A field with no error moves on to the next one.
                val message = field.error() ?: continue
                field.editText.requestFocus()
                if (activity is BaseActivity) activity.showToast(message, 2)
                else Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                return false
            }
            return true
        }

        @JvmStatic
        fun validate(fields: List<FormField>, activity: Activity): Boolean = validateAll(fields, activity)
    }
}
