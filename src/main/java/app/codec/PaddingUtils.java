/*
 * Builds length-prefixed strings: a prefix, the value's length as zero-padded decimal, then the
 * value, with padding width measured in GBK bytes.
 */
package app.codec;

import java.io.UnsupportedEncodingException;

/**
 * @Description: 带长度标识的字符串拼接工具
 */
public class PaddingUtils {

    public static byte[] toGbkBytes(String s) {
        // Returns null if the runtime does not support GBK.
        byte[] gbk = null;
        try {
            gbk = s.getBytes("GBK");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return gbk;
    }

    public static String buildLengthPrefixed(String prefix, String value, int lengthFieldSize) {
        // The length counts characters while padding counts GBK bytes; prefix "A", value "hello"
        // and size 3 give "A005hello". A null or empty value yields an empty string.
        if (value != null && value.length() > 0) {
            String head = prefix + padNumber(value.length(), "0", lengthFieldSize, 0);
            return head + value;
        }
        return "";
    }


    public static String padNumber(int value, String padChar, int width, int direction) {
        return padString(String.valueOf(value), padChar, width, direction);
    }

    // direction 为 0 时左补，否则右补；宽度按 GBK 字节数计算
    public static String padString(String value, String padChar, int width, int direction) {
        String s = value;
        int total = toGbkBytes(s).length;
        int padSize = toGbkBytes(padChar).length;
        while (total < width) {
            if (direction == 0) {
                s = padChar + s;
            } else {
                s += padChar;
            }
            total += padSize;
        }

        return s;
    }
}
