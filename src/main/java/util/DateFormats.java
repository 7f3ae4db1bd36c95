/*
 * Keeps English-locale date patterns as shared constants and maps a numeric request code to a
 * vendor label and an Android package name. Both lookups use the same codes, 2 to 7, so a code
 * that yields a label also yields the matching package. Any other code, including 0, 1 or a
 * negative value, throws IllegalArgumentException rather than returning null.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    /**
     * Locale.ENGLISH keeps month and weekday names the same regardless of the device locale.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    private static final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    private static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

    /**
     * MMMM prints a full month name such as March; the MMM patterns below print the short form
     * Mar.
     */
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
    private static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
    private static final SimpleDateFormat weekdayDateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.ENGLISH);
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
    /**
     * For example, requestCode 3 gives Mantra here and com.mantra.rdservice from getVendorPackage.
     */
    public static final String getVendorName(int requestCode) {
        switch (requestCode) {
            case 2: return "Morpho";
            case 3: return "Mantra";
            case 4: return "Sucugen";
            case 5: return "Tatvik";
            case 6: return "Startek";
            case 7: return "Evolute";
            default: throw new IllegalArgumentException("Invalid requestCode");
        }
    }

    public static final String getVendorPackage(int requestCode) {
        switch (requestCode) {
            case 2: return "com.scl.rdservice";
            case 3: return "com.mantra.rdservice";
            case 4: return "com.secugen.rdservice";
            case 5: return "com.tatvik.bio.tmf20";
            case 6: return "com.acpl.registersdk";
            case 7: return "com.evolute.rdservice";
            default: throw new IllegalArgumentException("Invalid requestCode");
        }
    }
}
