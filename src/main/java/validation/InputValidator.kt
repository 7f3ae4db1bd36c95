/*
 * Each validator trims its field's text and returns a message for the first rule it breaks,
 * checking empty, then length, then kind. validate walks the list; for the first failing field it
 * sets the EditText error, focuses it, shows a short Toast and stops.
 */
package validation

import android.content.Context
import android.util.Patterns
import android.widget.EditText
import android.widget.Toast

/**
 * One form field's rule: required, with an exact length and/or a kind ("aadhaar", "pancard",
 * "email") when given.
 */
class InputValidator @JvmOverloads constructor(
    private val editText: EditText,
    private val label: String,
    private val length: Int = 0,
    private val type: String = ""
) {
    /**
     * Lets callers give a kind without a length; an Int third argument picks the primary
     * constructor instead.
     */
    constructor(editText: EditText, label: String, type: String) : this(editText, label, 0, type)

    /** The message for this field, or null when it passes. */
    private fun error(): String? {
        val value = editText.text.toString().trim()
        return when {
            value.isEmpty() -> "Please enter $label"
            // Length is checked on the trimmed text: with length 12, an entry of " 1234 " trims to
            // 4 characters and fails.
            length > 0 && value.length != length -> "Please enter valid $label"
            type == "aadhaar" && !isValidAadhaar(value) -> "Please enter valid $label"
            // isValidPan accepts upper case only, so a PAN typed in lower case fails here.
            type == "pancard" && !isValidPan(value) -> "Please enter valid $label"
            type == "email" && !Patterns.EMAIL_ADDRESS.matcher(value).matches() -> "Please enter valid $label"
            else -> null
        }
    }

    companion object {
        /** True when every field passes; otherwise the first failure is shown on its field. */
        @JvmStatic
        fun validate(list: List<InputValidator>, context: Context): Boolean {
            for (validator in list) {
                val message = validator.error() ?: continue
                validator.editText.error = message
                validator.editText.requestFocus()
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                return false
            }
            return true
        }
    }
}
