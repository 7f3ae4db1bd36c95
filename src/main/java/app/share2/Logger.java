/*
 * Logging facade whose calls, debug included, discard their message.
 */
package app.share2;

public class Logger {

    public static void log(final String data) {
        // Intentionally does nothing.
    }

    public static void debug(final String data) {
        log(data);
    }

}
