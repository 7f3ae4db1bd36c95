/*
 * Static helpers written as Kotlin-style extension functions, with the receiver passed first, for
 * styling, showing and hiding views and for user feedback. The style helpers swap background
 * drawables and text colors. setFocusedBackground and setOnFocusChanged together let a caller
 * restyle a field as its focus changes. observeSnackbar ties a LiveData of messages to a view:
 * each non-null message passes through a FunctionObserver into a local function that calls
 * hideKeyboard and then showSnackbar. Every public method rejects a null receiver through
 * Intrinsics.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import resources.Color;
import resources.Drawable2;

// View Extensions
public final class ViewExtensions {
    public static final void applyPrimaryStyle(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Pairs the primary background with black text, while applyCurvePrimaryStyle pairs the
        // curved background with colorPrimary text.
        view.setBackgroundResource(Drawable2.sbm_primary_bg);
        view.setTextColor(ContextCompat.getColor(view.getContext(), Color.black));
    }

    public static final void hideKeyboard(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // If the service is missing or of another type, nothing is hidden.
        Object systemService = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager
                ? (InputMethodManager) systemService
                : null;

        if (inputMethodManager != null) {
            // The window token picks the window whose keyboard is hidden, and flags 0 adds no
            // extra hide condition.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static final void applyCurvePrimaryStyle(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setBackgroundResource(Drawable2.sbm_curve_primary_bg);
        view.setTextColor(ContextCompat.getColor(view.getContext(), Color.colorPrimary));
    }

    public static final void setupFlexLayout(RecyclerView view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        FlexboxLayoutManager flexLayout = new FlexboxLayoutManager(view.getContext());
        // 1 is FlexWrap.WRAP, so items flow onto new lines. The zeros that follow select
        // FlexDirection.ROW, JustifyContent.FLEX_START and AlignItems.FLEX_START, giving
        // left-to-right rows packed at the start.
        flexLayout.setFlexWrap(1);
        flexLayout.setFlexDirection(0);
        flexLayout.setJustifyContent(0);
        flexLayout.setAlignItems(0);
        view.setLayoutManager(flexLayout);
    }

    public static final void setFocusedBackground(EditText text, boolean isFocused) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Focused fields get the same curved primary background as applyCurvePrimaryStyle, and
        // unfocused ones get the plain edit background; the text color is left unchanged.
        if (isFocused) {
            text.setBackgroundResource(Drawable2.sbm_curve_primary_bg);
        } else {
            text.setBackgroundResource(Drawable2.sbm_edit_bg);
        }
    }

    /**
     * timeLength goes straight to Snackbar.make, so it takes Snackbar's LENGTH_ constants or a
     * duration in milliseconds.
     */
    @SuppressLint("ShowToast")

    public static final void showSnackbar(View view, String snackbarText, int timeLength) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(snackbarText, "snackbarText");

        Snackbar snackbar = Snackbar.make(view, snackbarText, timeLength);
        Intrinsics.checkNotNullExpressionValue(snackbar, "make(this, snackbarText, timeLength)");
        snackbar.show();
    }

    public static final void hide(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The view is hidden and takes no layout space.
        view.setVisibility(View.GONE);
    }

    public static final void setOnFocusChanged(EditText text, Function1<? super Boolean, Unit> focus) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(focus, "focus");

        // Only hasFocus is forwarded to the callback. Setting a listener replaces any earlier
        // focus listener on the field.
        text.setOnFocusChangeListener((v, hasFocus) -> invokeFocus(focus, v, hasFocus));
    }

    private static final void invokeFocus(Function1 focus, View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(focus, "focus");
        focus.invoke(hasFocus);
    }

    public static final void show(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // VISIBLE undoes both hide, which sets GONE, and INVISIBLE.
        view.setVisibility(View.VISIBLE);
    }

    public static final void observeSnackbar(final View view, final LifecycleOwner lifecycleOwner, androidx.lifecycle.MutableLiveData<String> snackbarEvent, final int duration) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(snackbarEvent, "snackbarEvent");

        // Hides the keyboard and shows each non-null message as a snackbar
        final class SnackbarEventLambda extends Lambda implements Function1 {
            SnackbarEventLambda() {
                super(1);
            }

            @Override
            public Object invoke(Object message) {
                // This generic entry point, called by FunctionObserver, casts the value to String,
                // delegates to the typed overload and returns Unit.
                invoke((String) message);
                return Unit.INSTANCE;
            }

            public final void invoke(String message) {
                // A null value shows nothing and leaves the keyboard as it is.
                if (message != null) {
                    hideKeyboard(view);
                    Intrinsics.checkNotNullExpressionValue(message, "message");
                    showSnackbar(view, message, duration);
                }
            }
        }

        // The observer is bound to lifecycleOwner, so messages reach it only while the owner is at
        // least started, and it is removed when the owner is destroyed. A value already held by
        // snackbarEvent is delivered when observation begins.
        snackbarEvent.observe(lifecycleOwner, new FunctionObserver(new SnackbarEventLambda()));
    }
}
