/*
 * Each function forwards unchanged to a static helper in ViewExtensions, ActivityKt or
 * DateFormats, so Kotlin code gets receiver syntax while the behaviour stays in those classes. The
 * plain-function forms carry @JvmName because an extension and a plain function with the same name
 * and parameter would both compile to the same static method.
 */
package util

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

/**
 * The Kotlin forms (extension and plain function) of the helpers in ViewExtensions, ActivityKt
 * and DateFormats.
 */
fun TextView.applyPrimaryStyle() = ViewExtensions.applyPrimaryStyle(this)

fun TextView.applyCurvePrimaryStyle() = ViewExtensions.applyCurvePrimaryStyle(this)

fun EditText.setFocusedBackground(isFocused: Boolean) = ViewExtensions.setFocusedBackground(this, isFocused)

fun EditText.setOnFocusChanged(focus: (Boolean) -> Unit) = ViewExtensions.setOnFocusChanged(this, focus)

fun RecyclerView.setupFlexLayout() = ViewExtensions.setupFlexLayout(this)

@JvmName("setupFlexLayoutOf")
fun setupFlexLayout(view: RecyclerView) = view.setupFlexLayout()

fun Activity.setFullSize() = ActivityKt.setFullSize(this)

@JvmName("setFullSizeOf")
fun setFullSize(activity: Activity) = activity.setFullSize()

fun View.observeSnackbar(lifecycleOwner: LifecycleOwner, snackbarEvent: MutableLiveData<String>, duration: Int) =
    ViewExtensions.observeSnackbar(this, lifecycleOwner, snackbarEvent, duration)

/**
 * Both vendor lookups are keyed by the request code and just return what DateFormats gives.
 */
fun getVendorName(requestCode: Int): String = DateFormats.getVendorName(requestCode)

fun getVendorPackage(requestCode: Int): String = DateFormats.getVendorPackage(requestCode)
