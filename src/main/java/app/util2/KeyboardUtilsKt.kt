/*
 * Extensions on activities that hide the soft keyboard and hand email composition or phone dialing
 * to other apps through implicit intents.
 */
@file:JvmName("KeyboardUtilsKt")

package app.util2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.hideKeyboard() {
    try {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val focusedView = currentFocus
        // If no view has focus, the call falls back to the window token of a newly created View.
        // Any NullPointerException on this path is swallowed, so the caller never sees a failure.
        if (focusedView != null)
            imm.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        else
            imm.hideSoftInputFromWindow(View(this).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (npe: NullPointerException) {
    }
}

fun Activity.sendEmail(to: Array<String>?, subject: String, body: String) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, to)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, body)
    // The intent is started only when some activity can handle the mailto intent. When none can,
    // the method returns without doing anything and never throws ActivityNotFoundException.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

fun Activity.dialNumber(mobile: String) {
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call. Unlike
    // sendEmail, there is no resolve check here.
    startActivity(Intent(
            Intent.ACTION_DIAL, Uri.fromParts("tel", mobile, null)
    ))
}
