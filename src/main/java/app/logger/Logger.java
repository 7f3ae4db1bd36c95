/*
 * Static logging entry points arranged in pairs: logVerbose forwards to logDebug, logInfo to
 * logWarn, logError to logWtf and logFatal to logTrace. Only those four targets would ever need a
 * body for output to appear.
 */
package app.logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

// The output methods have empty bodies, so nothing is logged.
public class Logger
{
    /**
     * Pattern gives a two-digit month and day, then the time down to milliseconds; the locale is
     * fixed rather than taken from the device.
     */
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);
    private static Boolean shouldLog = true;

    public static void logVerbose(String msg, String text)
    {
        Logger.logDebug(msg, text);
    }

    public static void logDebug(String msg, String text)
    {
    }

    public static void logInfo(String msg, String text)
    {
        Logger.logWarn(msg, text);
    }

    public static void logWarn(String msg, String text)
    {
    }

    public static void logError(String msg, String text)
    {
        Logger.logWtf(msg, text);
    }

    public static void logWtf(String msg, String text)
    {
    }

    public static void logFatal(String msg, String text)
    {
        Logger.logTrace(msg, text);
    }

    public static void logTrace(String msg, String text)
    {
    }
}
