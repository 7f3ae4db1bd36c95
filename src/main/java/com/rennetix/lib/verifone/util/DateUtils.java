/*
 * Formats the current time with a new SimpleDateFormat on each call, fixed to Locale.US so output
 * doesn't follow the device locale.
 */
package com.rennetix.lib.verifone.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
