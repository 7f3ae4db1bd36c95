/*
 * Every route ends in Context.openActivity, which builds an explicit Intent for the class, copies
 * any Bundle into its extras and starts it; the other names are aliases. The Fragment forms go
 * through requireContext, so they throw IllegalStateException when the fragment is not attached.
 * The file-level JvmName fixes the Java class name.
 */
@file:JvmName("ActivityNavigationKt")

package utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Screen navigation helpers. A String extra travels under the key "DATA".
 */
@JvmOverloads
fun Context.openActivity(cls: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(this, cls)
    // A null bundle starts the screen with no extras.
    if (bundle != null) intent.putExtras(bundle)
    startActivity(intent)
}

fun Context.startActivityWithExtra(cls: Class<*>, data: String) =
    openActivity(cls, Bundle().apply { putString("DATA", data) })

fun Context.startActivity(cls: Class<*>) = openActivity(cls)

@JvmOverloads
fun Context.navigateTo(cls: Class<*>, bundle: Bundle? = null) = openActivity(cls, bundle)

@JvmOverloads
fun Fragment.openActivity(cls: Class<*>, bundle: Bundle? = null) = requireContext().openActivity(cls, bundle)

fun Fragment.openActivityWithExtra(cls: Class<*>, data: String) = requireContext().startActivityWithExtra(cls, data)

fun Fragment.navigateTo(cls: Class<*>, data: String) = openActivityWithExtra(cls, data)

fun Fragment.startActivity(cls: Class<*>) = openActivity(cls)

fun Fragment.launchActivity(cls: Class<*>) = openActivity(cls)

// The plain-function form: navigateTo(activity, cls, bundle).
@JvmName("navigateToScreen")
fun navigateTo(context: Context, cls: Class<*>, bundle: Bundle? = null) = context.openActivity(cls, bundle)
