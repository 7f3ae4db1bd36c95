/*
 * Small helpers for capitalizing strings, copying to the clipboard and limiting EditText length,
 * plus error-logging wrappers. Every logging path, including safeRun, funnels into the private
 * logError function.
 */
@file:JvmName("ExceptionLogger")

package app.util2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import app.ui.BaseFragment

/**
 * Placeholder or blank input is returned unchanged. The substring calls are reached only for
 * non-blank text, so index 1 always exists. For example, "hELLO wORLD" becomes "Hello world".
 */
fun String.capitalize(): String {
    return if (isEmptyOrPlaceholder(this))
        this
    else
        "${substring(0, 1).uppercase()}${substring(1).lowercase()}"
}

fun BaseFragment.copyToClipboard(label: String, r: String) {
    val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip's text is the label argument, and r is only shown in the toast.
    val clip = ClipData.newPlainText(label, label)
    clipboard.setPrimaryClip(clip)
    showToast(r, 1)
}

fun EditText.setMaxLength(i: Int) {
    // Replaces every existing input filter with a single length filter.
    filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(i)
    )
}

// Returns the block's result, or Unit when it throws.
fun <T> safeRun(block: () -> T): Any? {
    // Only Exception is caught, so Errors still propagate. Because the return type is Any?,
    // callers must cast the result.
    return try {
        block()
    } catch (e: Exception) {
        logError(e)
        Unit
    }
}

// Intentionally empty.
private fun logError(e: Exception, message: String = "Error") {
}

/**
 * Logs with logError's default message "Error".
 */
fun logException(e: Exception) {
    logError(e)
}

fun logExceptionWithMessage(e: Exception, str: String) {
    logError(e, str)
}

// Intentionally empty.
fun subscribeToTopic(topic: String) {
}
