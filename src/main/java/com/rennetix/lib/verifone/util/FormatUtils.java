/*
 * Static text helpers for card data. They fill a character mask from either end, test for or
 * extract decimal digits, and render a string of minor units as a decimal amount. The methods keep
 * no state apart from two charset values fixed when the class loads.
 */
package com.rennetix.lib.verifone.util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public class FormatUtils {

    private static final String defaultCharsetName = Charset.defaultCharset().name();

    /**
     * True when the JVM default charset is named SJIS or EUC_JP, ignoring case; the value is
     * computed once, when the class loads.
     */
    private static final boolean isJapaneseCharset = "SJIS".equalsIgnoreCase(defaultCharsetName) ||
            "EUC_JP".equalsIgnoreCase(defaultCharsetName);

    public FormatUtils() {
    }

    // Fills the 'x'/'X' placeholders of the mask with characters of the value,
    // working from the left when fromStart is set, otherwise from the right.
    public static String applyMask(final String value, final String mask, final boolean fromStart) {
        // Left-to-right trace: value 1234567890123456 with mask xxxx xxxx xxxx xxxx xxxx gives
        // 1234 5678 9012 3456. The loop stops as soon as the value runs out, so trailing mask text
        // and unused x's are dropped.
        final StringBuilder builder = new StringBuilder();
        if (fromStart) {
            int valueIndex = 0;
            for (int maskIndex = 0; maskIndex < mask.length() && valueIndex < value.length(); ++maskIndex) {
                final char maskChar = mask.charAt(maskIndex);
                if (maskChar != 'x' && maskChar != 'X') {
                    builder.append(maskChar);
                } else {
                    builder.append(value.charAt(valueIndex++));
                }
            }
        } else {
            // Right-to-left trace: value 123456 with mask xx-xx gives 34-56. The mask runs out
            // first, so 1 and 2 are left out; mask text to the left is dropped once the value is
            // exhausted.
            int maskIndex = mask.length() - 1;
            int valueIndex = value.length() - 1;

            while (maskIndex >= 0 && valueIndex >= 0) {
                final char maskChar = mask.charAt(maskIndex);
                if (maskChar != 'x' && maskChar != 'X') {
                    builder.insert(0, maskChar);
                } else {
                    builder.insert(0, value.charAt(valueIndex--));
                }
                --maskIndex;
            }
        }

        return builder.toString();
    }

    public static boolean isDigits(final String text) {
        // The pattern allows zero digits, so an empty string counts as all digits; a null text
        // throws NullPointerException from matcher.
        return Pattern.compile("[0-9]*").matcher(text).matches();
    }

    public static String extractDigits(final String text) {
        StringBuilder builder = new StringBuilder();
        // Text that is already all digits, including the empty string, is returned unchanged;
        // otherwise only ASCII 0 to 9 are kept, so a1-2 b3 becomes 123.
        if (isDigits(text)) {
            return text;
        } else {
            for(int index = 0; index < text.length(); ++index) {
                char ch = text.charAt(index);
                if (ch <= '9' && ch >= '0') {
                    builder.append(ch);
                }
            }

            return builder.toString();
        }
    }

    public static String formatMinorUnits(final String amount) {
        String result;
        // The last two characters become the fraction: 12345 gives 123.45, 5 gives 0.05 and an
        // empty string gives 0.00.
        if (amount.length() > 2) {
            result = amount.substring(0, amount.length() - 2) + ".";
            result = result + amount.substring(amount.length() - 2);
        } else if (amount.length() == 2) {
            result = "0." + amount;
        } else if (amount.length() == 1) {
            result = "0.0" + amount;
        } else {
            result = "0.00";
        }

        return result;
    }
}
