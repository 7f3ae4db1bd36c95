/*
 * Byte helpers for building and checking frames: an XOR over the first length bytes, and packing a
 * value below 100 into one BCD byte, so 42 becomes 0x42.
 */
package app.message;

public class MessageCodec {

    public static byte xorChecksum(byte[] data, int length) {
        byte checksum = 0;
        for (int i = 0; i < length; i++) {
            checksum ^= data[i];
        }
        return checksum;
    }

    public static byte toBcd(int value) {
        byte tens = (byte) ((value) / 10);
        value = (byte) (value - 10 * tens);
        tens = (byte) (0xFF & tens);
        value = (byte) (0xFF & value);

        byte curVal = (byte) ((tens << 4) + value);
        return curVal;
    }
}
