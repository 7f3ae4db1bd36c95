/*
 * Static log methods that act only while debugEnabled is true, which it is not at start. Even then
 * they only test or stringify the message and emit nothing. logChunked splits a string into
 * chunk_size pieces recursively and has no such gate.
 */
package pos.device;

import android.text.TextUtils;

public class Logger {
    protected static Boolean debugEnabled = Boolean.FALSE;
    /**
     * Copies the Boolean held at class initialization, so later assignments to debugEnabled do not
     * change it.
     */
    protected static Boolean debugCopy = debugEnabled;

    public static void logException(Exception err) {
        if (debugEnabled && null != err) {
            err.toString();
        }
    }

    public static void logInfo(String info) {
        if (debugEnabled) {
            boolean empty = TextUtils.isEmpty(info);
        }
    }

    public static void logWarn(String info) {
        if (debugEnabled) {
            boolean empty = TextUtils.isEmpty(info);
        }
    }

    public static void logDebug(String info) {
        if (debugEnabled) {
            boolean empty = TextUtils.isEmpty(info);
        }
    }

    public static void logTrace(String info) {
        if (debugEnabled) {
            boolean empty = TextUtils.isEmpty(info);
        }
    }

    /**
     * Expects a positive chunk_size and a non-null str. With 25 characters and size 10 it takes
     * characters 0..10, then recurses on the last 15, which yields 10 more and then the final 5.
     */
    public static void logChunked(String label, String str, int chunk_size) {
        if (str.length() > chunk_size) {
            String info = str.substring(0, chunk_size);
            info += "";
            if (str.length() - chunk_size > chunk_size) {
                logChunked(label, str.substring(chunk_size, str.length()), chunk_size);
            } else {
                info = str.substring(chunk_size, str.length());
                info += "";
            }
        } else {
            str += "";
        }
    }

}
