/*
 * Adds nothing to PayPassView. Both constructors pass straight through, so its behaviour is
 * identical.
 */
package com.gardazo.xpos.securitykeyboard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pay-password pad as PayPassDialogAlt hands it out; it is the view in view_paypass_dialog.
 */
public class PayPassViewAlt extends PayPassView {
    public PayPassViewAlt(Context context) {
        super(context);
    }

    public PayPassViewAlt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
