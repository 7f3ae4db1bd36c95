/*
 * Delegates masking to FormatUtils.applyMask with its arguments unchanged; the fill rule is
 * applyMask's own.
 */
package com.rennetix.lib.dx8000.util;

import com.rennetix.lib.verifone.util.FormatUtils;

public class MaskUtils {
    /** Fills the 'x' places of the mask with the value's characters, from the left when fromStart is set. */
    public static String mask(String value, String mask, boolean fromStart) {
        return FormatUtils.applyMask(value, mask, fromStart);
    }
}
