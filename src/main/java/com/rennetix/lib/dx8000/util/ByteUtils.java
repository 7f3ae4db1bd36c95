/*
 * Forwards every call to the verifone ByteUtils, so both packages share one implementation with
 * identical results and exceptions. Some names differ: hexToBytes calls hexStringToBytes.
 */
package com.rennetix.lib.dx8000.util;

/**
 * Byte array helpers for the TLV classes; the same as the Verifone library's ByteUtils.
 */
public class ByteUtils {
    /** len -1 means to the end of the array. */
    public static byte[] subArray(byte[] bytes, int offset, int len) {
        return com.rennetix.lib.verifone.util.ByteUtils.subArray(bytes, offset, len);
    }

    public static byte[] concat(byte[]... arrays) {
        return com.rennetix.lib.verifone.util.ByteUtils.concat(arrays);
    }

    public static byte[] hexToBytes(String hex) {
        return com.rennetix.lib.verifone.util.ByteUtils.hexStringToBytes(hex);
    }

    /** Upper-case hex. */
    public static String bytesToHex(byte[] bytes) {
        return com.rennetix.lib.verifone.util.ByteUtils.bytesToHexString(bytes);
    }
}
