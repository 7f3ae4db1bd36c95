/*
 * Each member forwards to one app helper: emptiness checks, connectivity, snackbar messages from
 * LiveData, and logging.
 */
package y8

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.share2.Logger
import app.util2.isEmptyOrPlaceholder
import util.ViewExtensions

/**
 * The micro-ATM SDK's helpers, joined to the app's own: empty text (blank or "null"), network
 * check, messages as snackbars, log.
 */
object Utils {
    fun isEmptyString(value: String?): Boolean = isEmptyOrPlaceholder(value)

    /**
     * The call is package-qualified because a bare call inside the object would resolve to this
     * member and recurse.
     */
    fun isNetworkAvailable(context: Context): Boolean = app.util2.isNetworkAvailable(context)

    fun showMessages(view: View, owner: LifecycleOwner, messages: MutableLiveData<String>, duration: Int) =
        ViewExtensions.observeSnackbar(view, owner, messages, duration)

    fun log(message: String) = Logger.log(message)
}
