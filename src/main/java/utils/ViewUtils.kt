/*
 * The extension functions hold the behaviour, while the plain @JvmName functions and the ViewUtils
 * object forward to them, so Kotlin, Java and function-style callers all reach the same code.
 * Visibility goes through ViewExtensions.show and hide, and images load through Glide. The click,
 * text, focus and spinner helpers wrap the Android listener interfaces in lambdas. Several names
 * are aliases of one extension, such as textValue, textOf and getText.
 */
package utils

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import util.ViewExtensions

/**
 * View helpers of the app: extension functions for Kotlin callers, and [ViewUtils] with the same
 * helpers under the names the screens call them by.
 */
fun View.show() = ViewExtensions.show(this)

fun View.hide() = ViewExtensions.hide(this)

/**
 * True shows the view and false hides it; ViewExtensions decides which hidden state is used.
 */
fun View.setVisible(visible: Boolean) = if (visible) show() else hide()

/**
 * Returns the raw text with surrounding spaces kept; ViewUtils.getTrimmedText and isEmpty trim it.
 */
fun EditText.textValue(): String = text.toString()

fun EditText.textOf(): String = textValue()

@JvmName("textOfField")
fun textOf(editText: EditText): String = editText.textValue()

@JvmName("textLengthOf")
fun textLength(editText: EditText): Int = editText.length()

/**
 * Goes through onClick to setOnClickListener, which replaces any earlier listener on the view.
 */
fun View.click(click: (View) -> Unit) = onClick(click)

fun View.setButtonEnabled(enabled: Boolean) {
    isEnabled = enabled
    // Half opacity marks the disabled state; enabling restores full opacity.
    alpha = if (enabled) 1f else 0.5f
}

// The focused or plain field background.
fun EditText.setEnabledState(focused: Boolean) = ViewExtensions.setFocusedBackground(this, focused)

// A field that can be typed in, or one only its click listener acts on.
fun EditText.setEditable(editable: Boolean) {
    // With all three off, the field takes no focus or cursor, but its clickability is unchanged,
    // so a click listener still fires.
    isFocusable = editable
    isFocusableInTouchMode = editable
    isCursorVisible = editable
}

fun EditText.setOnFocusChange(focus: (Boolean) -> Unit) = ViewExtensions.setOnFocusChanged(this, focus)

fun EditText.addFocusChangedListener(focus: (Boolean) -> Unit) = setOnFocusChange(focus)

fun EditText.addTextChangedListener(changed: (String) -> Unit) {
    // With a TextWatcher argument, this call resolves to the platform member, so it does not
    // recurse into this extension.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Runs after every edit with the full text; a null Editable becomes the text "null".
        override fun afterTextChanged(s: Editable?) = changed(s.toString())
    })
}

fun Spinner.setOnItemSelected(selected: (Int) -> Unit) {
    // Replaces any earlier selection listener; only the position reaches the lambda.
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = selected(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}

// A click within a second of the last one is dropped.
fun View.setOnSafeClickListener(click: (View) -> Unit) {
    // last lives in this listener's closure and starts at 0, so the first click passes. Clicks at
    // 5000 and 5600 ms let only the first through; a click at 6000 ms passes, because the gap of
    // 1000 is not below the limit.
    var last = 0L
    setOnClickListener {
        // elapsedRealtime does not follow wall-clock changes, so resetting the clock cannot open
        // or block the window.
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 1000) {
            last = now
            click(it)
        }
    }
}

@JvmName("setProgressVisibleView")
fun setProgressVisible(progressBar: ProgressBar, visible: Boolean) = progressBar.setVisible(visible)

/**
 * The color resource is resolved through the view's own context.
 */
fun TextView.setTextColorRes(@ColorRes color: Int) = setTextColor(ContextCompat.getColor(context, color))

fun View.onClick(click: (View) -> Unit) = setOnClickListener { click(it) }

fun ImageView.loadDrawable(@DrawableRes res: Int) = setImageResource(res)

@JvmName("loadImageResInto")
fun loadImageRes(view: ImageView, @DrawableRes res: Int) = view.loadDrawable(res)

/**
 * An alias with no completion callback.
 */
fun ImageView.loadIcon(url: String?) = loadImage(url)

/**
 * Loads the image at url; onLoaded runs once the load ends, whether it worked or not.
 */
@JvmOverloads
fun ImageView.loadImage(url: String?, onLoaded: (() -> Unit)? = null) {
    // Glide.with(this) ties the request to the view's host lifecycle.
    Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onLoaded?.invoke()
            // Returning false lets Glide go on to apply its error handling to the view.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoaded?.invoke()
            // Returning false lets Glide set the drawable into the view itself.
            return false
        }
    }).into(this)
}

// The plain-function forms of the extensions above, for callers that write show(view).
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("setVisibleView")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

@JvmName("loadImageInto")
fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

@JvmName("setTextColorResView")
fun setTextColorRes(view: TextView, @ColorRes color: Int) = view.setTextColorRes(color)

/**
 * Static entry points for Java, such as ViewUtils.show(view); each one calls the matching
 * extension.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun hideImage(view: ImageView) = view.hide()

    // Shows the image view again after hideImage.
    @JvmStatic
    fun resetImage(view: ImageView) = view.show()

    @JvmStatic
    fun getText(editText: EditText): String = editText.textValue()

    @JvmStatic
    fun getTrimmedText(editText: EditText): String = editText.textValue().trim()

    @JvmStatic
    fun getLength(editText: EditText): Int = editText.length()

    // Text made only of whitespace counts as empty.
    @JvmStatic
    fun isEmpty(editText: EditText): Boolean = editText.textValue().trim().isEmpty()

    @JvmStatic
    fun setOnItemSelected(spinner: Spinner, selected: (Int) -> Unit) = spinner.setOnItemSelected(selected)

    @JvmStatic
    fun setFocusChangeListener(editText: EditText, focus: (Boolean) -> Unit) = editText.setOnFocusChange(focus)

    @JvmStatic
    fun setFocusState(editText: EditText, focused: Boolean) = ViewExtensions.setFocusedBackground(editText, focused)

    @JvmStatic
    fun onFocusChanged(editText: EditText, focus: (Boolean) -> Unit) = editText.setOnFocusChange(focus)

    @JvmStatic
    fun onTextChanged(editText: EditText, changed: (String) -> Unit) = editText.addTextChangedListener(changed)

    // Removes the drawable but leaves visibility alone, unlike hideImage and resetImage.
    @JvmStatic
    fun clearImage(view: ImageView) = view.setImageDrawable(null)

    // Only switches the field's focused or plain background, the same as setFocusState.
    @JvmStatic
    fun setSearchVisible(editText: EditText, focused: Boolean) = editText.setEnabledState(focused)

    @JvmStatic
    fun setClickListener(view: View, click: (View) -> Unit) = view.onClick(click)

    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, onLoaded: (() -> Unit)? = null) = view.loadImage(url, onLoaded)
}
