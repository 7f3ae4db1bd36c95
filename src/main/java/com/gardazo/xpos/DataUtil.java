/*
 * Wraps HexUtils for hex text and reads the two-byte frame lengths.
 */
package com.gardazo.xpos;

import com.rennetix.lib.verifone.util.HexUtils;

/**
 * Hex and length helpers for POS device frames.
 */
public class DataUtil {
    public static String byteArrayToHex(byte[] data) {
        return HexUtils.toHex(data);
    }

    public static String toHex(byte[] data) {
        return HexUtils.toHex(data);
    }

    /** A two-byte big-endian length, as in the frame headers. */
    public static int lengthOf(byte[] length) {
        // Masking stops sign extension, so bytes 0x01 0x2C give 256 + 44 = 300, and 0x80 0x00
        // gives 32768 rather than a negative value. Only the first two bytes are read.
        return (length[0] & 0xff) << 8 | (length[1] & 0xff);
    }

    /** Hex text to bytes. */
    public static byte[] toByteArray(String hex) {
        return HexUtils.parseHex(hex);
    }
}
