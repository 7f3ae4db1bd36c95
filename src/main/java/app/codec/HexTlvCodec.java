/*
 * Converts between hex strings and bytes and builds a TLV byte stream from a map of hex tags to
 * hex values. encodeTlvMap first sums the hex characters needed for each tag, length field and
 * value to size the output, then writes the entries in the map's iteration order; encodeTlvMapHex
 * hex-encodes that result.
 */
package app.codec;

import java.util.Map;

public class HexTlvCodec {
    /**
     * 16进制字符串转换成为bytes
     */
    public static byte[] hexToBytes(String s) {
        byte[] bytes;
        // Upper-casing lets lowercase input match hexCharValue's digit string; a trailing odd
        // character is ignored, since only length/2 bytes are made.
        s = s.toUpperCase();
        bytes = new byte[s.length() / 2];
        char[] bs = s.toCharArray();
        for (int bit = 0; bit < bytes.length; bit++) {
            bytes[bit] = (byte) ((hexCharValue(bs[2 * bit]) << 4) | hexCharValue(bs[2 * bit + 1]));
        }
        return bytes;
    }

    /**
     * bytes转换成为16进制
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789abcdef".toCharArray();
        byte[] needed = new byte[bytes.length * 2];

        for (int index = 0; index < bytes.length; index++) {
            // High nibble first, each 0 to 15 indexing the digit table, e.g. 0xA5 becomes "A5".
            needed[index * 2] = (byte) ((bytes[index] >> 4) & 0x0F);
            needed[index * 2 + 1] = (byte) (bytes[index] & 0x0F);
        }
        StringBuffer buffer = new StringBuffer();

        for (int index = 0; index < needed.length; index++) {
            buffer.append(hexArray[needed[index]]);
        }

        return buffer.toString().toUpperCase();
    }

    /**
     * 带长度标识的消息体拼接工具
     * 通过16进制进行转换
     *
     */
    public static byte[] encodeTlvMap(Map<String, String> map) {
        byte[] bytes;
        int size = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Sizes are summed in hex characters and halved at the end: the tag, then 2, 4 or 6
            // characters of length field, then the value.
            size += entry.getKey().length();
            if (entry.getValue() != null) {
                int valueBytes = entry.getValue().length() / 2;
                // 长度超过 127 时前面加 0x81 或 0x82
                if (valueBytes < 127 && valueBytes > 0) {
                    size += 2;
                } else if (valueBytes < 255) {
                    size += 4;
                } else if (valueBytes < 65535) {
                    size += 6;
                }
                size += entry.getValue().length();
            } else {
                size += 2;
            }

        }
        bytes = new byte[size / 2];
        int index = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Example: key "9F02" with value "000000000100" writes 9F 02 06 00 00 00 00 01 00.
            byte[] key = hexToBytes(entry.getKey());
            System.arraycopy(key, 0, bytes, index, key.length);
            index += key.length;
            if (entry.getValue() != null) {
                byte[] value = hexToBytes(entry.getValue());

                if (value.length < 127 && value.length > 0) {
                    bytes[index] = (byte) (value.length);

                } else if (value.length < 255) {
                    bytes[index] = (byte) (0x81);
                    index++;
                    bytes[index] = (byte) (value.length & 0xff);

                } else if (value.length < 65535) {
                    bytes[index] = (byte) 0x82;
                    index++;
                    bytes[index] = (byte) ((value.length >> 8) & 0xFF);
                    index++;
                    bytes[index] = (byte) ((value.length) & 0xFF);

                } else {
                    continue;
                }
                index++;
                System.arraycopy(value, 0, bytes, index, value.length);
                index += value.length;

            } else {
                // A null value writes a single zero length byte after the tag; the first pass
                // counts it as two hex characters.
                bytes[index] = 0;
                index++;
            }
        }
        return bytes;
    }

    /**
     * 带长度标识的消息体拼接工具,并将bytes转换成为16进制
     *
     */
    public static String encodeTlvMapHex(Map<String, String> map) {
        return bytesToHex(encodeTlvMap(map));
    }


    private static byte hexCharValue(char s) {
        // Returns the character's position in the uppercase digit string, so callers upper-case
        // their input first.
        String hexDigits = "0123456789ABCDEF";
        return (byte) hexDigits.indexOf(s);
    }
}
