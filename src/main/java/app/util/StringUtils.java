/*
 * Static string helpers: keyword search, byte-to-hex conversion, device address matching, and two
 * logging hooks that only read LogConfig.enabled.
 */
package app.util;

import java.util.List;

import bluetooth.BluetoothDeviceInfo;
import config.LogConfig;
import text.StringConcat;

public final class StringUtils {

    /**
     * Returns false for null or empty text and true when keywords is null. Otherwise it returns
     * true at the first keyword found in text, matched case-sensitively. For example, "abc" with
     * ["x", "bc"] gives true.
     */
    public static boolean containsAny(String text, List<String> keywords) {
        if (text == null || text.length() == 0) {
            return false;
        }
        if (keywords == null) {
            return true;
        }
        for (int i = 0; i < keywords.size(); i++) {
            if (text.indexOf(keywords.get(i)) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each byte becomes exactly two uppercase hex digits, in array order; null gives an empty
     * string.
     */
    public static String toHexString(byte[] data) {
        String hexString;
        if (data == null) {
            return "";
        }
        String dataStr = "";
        for (byte b : data) {
            String hexStr = Integer.toHexString(b);
            int length = hexStr.length();
            // Negative bytes sign-extend, so Integer.toHexString gives eight digits and only the
            // last two are kept: -1 gives ffffffff, kept as FF.
            if (length > 2) {
                hexString = hexStr.substring(length - 2).toUpperCase();
            } else if (length == 1) {
                hexString = StringConcat.builder("0").append(hexStr.toUpperCase()).toString();
            } else {
                hexString = hexStr.toUpperCase();
            }
            dataStr = StringConcat.concat(dataStr, hexString);
        }
        return dataStr;
    }

    // Only reads the logging flag; nothing is written.
    public static void logMessage(String msg, String msg1) {
        boolean enabled = LogConfig.enabled;
    }

    /**
     * Callers pass a device address, matched against each device's address ignoring case; a null
     * inputName or names list throws.
     */
    public static boolean matchesAnyName(String inputName, List<BluetoothDeviceInfo> names) {
        // Returns on the first match; an empty list gives false.
        for (BluetoothDeviceInfo name : names) {
            if (inputName.equalsIgnoreCase(name.getAddress())) {
                return true;
            }
        }
        return false;
    }

    // Only reads the logging flag; nothing is written.
    public static void logError(String className, String data) {
        boolean enabled = LogConfig.enabled;
    }


}
