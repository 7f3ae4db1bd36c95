/*
 * Converts between byte arrays and hexadecimal text, and between single bytes and two-digit packed
 * decimal. Both hex parsers pad odd-length text with a trailing 0 and return a one-byte zero array
 * for null or empty input. The byte-to-hex methods return an empty string for a null array.
 * parseHex decodes each character through hexDigitValue.
 */
package com.rennetix.lib.verifone.util;

public class HexUtils {
    public static String toHex(final byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            final StringBuilder builder = new StringBuilder("");

            for(final byte b : bytes) {
                String hex;
                // Masking with 255 stops sign extension, so byte -1 gives ff rather than ffffffff;
                // the empty-bodied loop prefixes a 0 to one-digit results, so 0x0A becomes 0a
                // before uppercasing.
                for(hex = Integer.toHexString(b & 255); hex.length() == 1; hex = '0'+hex) {
                }

                builder.append(hex);
            }

            return builder.toString().toUpperCase().trim();
        }
    }

    public static byte[] HexToByte(final String hex, int start, int end) {
        if (hex != null && hex.length() != 0) {
            if (end > hex.length()) {
                end = hex.length();
            }

            String padded = hex;
            if (end % 2 == 1) {
                padded = hex + "0";
                ++end;
            }

            // The array is sized by end alone, so with a nonzero start the bytes before start/2
            // stay zero; ABC from 0 to 3 is padded to ABC0 and yields AB C0.
            final byte[] result = new byte[end / 2];

            for(int index = start; index < end; ++index) {
                final String pair = padded.substring(index, index + 2);
                final int parsed = Integer.parseInt(pair, 16);
                result[index / 2] = (byte)parsed;
                // Together with the loop's own increment this moves index by two, one hex pair per
                // result byte.
                ++index;
            }

            return result;
        } else {
            return new byte[]{0};
        }
    }

    public static byte[] parseHex(final String hex) {
        if (hex != null && hex.length() != 0) {
            // Spaces are removed first, so A B1 becomes AB1, is padded to AB10 and yields AB 10; a
            // non-hex character decodes as 0.
            String cleaned = hex.replace(" ", "");
            int length = cleaned.length();
            if (length % 2 == 1) {
                cleaned = cleaned + "0";
                ++length;
            }

            final byte[] result = new byte[length / 2];

            int lowIndex;
            for(int index = 0; index < cleaned.length(); index = lowIndex + 1) {
                final char high = cleaned.charAt(index);
                lowIndex = index + 1;
                final char low = cleaned.charAt(lowIndex);
                final int highValue = hexDigitValue(high);
                final int lowValue = hexDigitValue(low);
                result[index / 2] = (byte)(highValue * 16 + lowValue);
            }

            return result;
        } else {
            return new byte[]{0};
        }
    }

    public static String bytesToHexAt(final byte[] bytes, final int offset, final int count) {
        if (bytes == null) {
            return "";
        } else {
            final StringBuilder builder = new StringBuilder("");

            // offset and count must lie inside bytes, otherwise indexing throws
            // ArrayIndexOutOfBoundsException; padding and uppercasing match toHex.
            for(int index = offset; index < offset + count; ++index) {
                String hex = Integer.toHexString(bytes[index] & 255);
                if (hex.length() == 1) {
                    hex = '0'+hex;
                }

                builder.append(hex);
            }

            return builder.toString().toUpperCase().trim();
        }
    }

    public static int bcdToInt(final byte bcd) {
        // bcd & 127 clears the sign bit before the shift, and bit 8 is added back as 8 tens; so
        // 0x99, a negative byte, gives 1+8=9 tens and 9 units, 99.
        int tens = (bcd & 127) >> 4;
        if ((bcd & 128) != 0) {
            tens += 8;
        }

        final int units = bcd & 15;
        return tens * 10 + units;
    }

    public static byte intToBcd(final int value) {
        // Tens go in the high nibble and units in the low, so 42 becomes 0x42; only 0 to 99 give
        // two valid digits in one byte.
        return (byte)(value / 10 * 16 + value % 10);
    }

    public static int hexDigitValue(final char ch) {
        // '=' is decoded like a decimal digit, giving '=' minus '0' = 13, the same as D; any
        // character outside 0-9, a-f, A-F and '=' returns 0.
        if ((ch < '0' || ch > '9') && ch != '=') {
            return ch >= 'a' && ch <= 'f' ? ch - 'a' + 10 : (ch >= 'A' && ch <= 'F' ? ch - 'A' + 10 : 0);
        } else {
            return ch - 48;
        }
    }
}
