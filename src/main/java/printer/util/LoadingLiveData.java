/*
 * Creates a new formatter on every call, using the default time zone and US formatting, and ends
 * the prefix with a space.
 */
package printer.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamp put before each line of the print log.
 */
public class LoadingLiveData {
    public static String getLogPrefix() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.US).format(new Date());
    }
}
