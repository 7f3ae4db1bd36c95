/*
 * Array copying helpers; hex conversion is handed to HexUtils.
 */
package com.rennetix.lib.verifone.util;

/**
 * Byte array helpers for the TLV classes.
 */
public class ByteUtils {
    /** len -1 means to the end of the array. */
    public static byte[] subArray(byte[] bytes, int offset, int len) {
        if (len == -1) {
            // With len -1 the copy runs to the end: a 5-byte array at offset 2 gives 3 bytes.
            // Out-of-range values make the allocation or arraycopy throw.
            len = bytes.length - offset;
        }
        byte[] result = new byte[len];
        System.arraycopy(bytes, offset, result, 0, len);
        return result;
    }

    public static byte[] concat(byte[]... arrays) {
        // First sums the lengths to size the result exactly, then copies each array at a running
        // position. {1,2} and {3} give {1,2,3}; no arrays give an empty array.
        int total = 0;
        for (byte[] array : arrays) {
            total += array.length;
        }
        byte[] result = new byte[total];
        int pos = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, pos, array.length);
            pos += array.length;
        }
        return result;
    }

    public static byte[] hexStringToBytes(String hex) {
        return HexUtils.parseHex(hex);
    }

    /** Upper-case hex. */
    public static String bytesToHexString(byte[] bytes) {
        return HexUtils.toHex(bytes);
    }
}
