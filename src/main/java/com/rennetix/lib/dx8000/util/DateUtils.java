/*
 * Forwards to the verifone DateUtils, which formats the current time.
 */
package com.rennetix.lib.dx8000.util;

public class DateUtils {
    public static String formatCurrentDate(String pattern) {
        return com.rennetix.lib.verifone.util.DateUtils.formatCurrentDate(pattern);
    }
}
