/*
 * Small byte helpers: a spaced uppercase hex dump, joining byte-array chunks in list order, and
 * GBK encoding of a string.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public class ByteUtils {

    public static String bytesToSpacedHex(byte[] bytes, int length) {
        StringBuilder builder = new StringBuilder();

        // Reads only the first length bytes and appends a space after each byte, the last
        // included, e.g. {0x0A, 0xFF} gives "0A FF ".
        for (int i = 0; i < length; i++) {
            String value = Integer.toHexString(bytes[i] & 0xFF);
            if (value.length() == 1) {
                value = "0" + value;
            }
            builder.append(value.toUpperCase() + " ");
        }

        return builder.toString();
    }

    public static byte[] concatBytes(List<byte[]> chunks) {
        // Returns null if a write reports an IOException; the stream is closed either way in
        // finally.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            for (byte[] chunk : chunks) {
                output.write(chunk);
            }
            output.flush();
            return output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                output.close();
            } catch (IOException ignored) {
            }
        }

    }

    public static byte[] toGbkBytes(String s) {
        return encodeWithCharset(s, "GBK");
    }

    private static byte[] encodeWithCharset(String s, String charset) {
        // Charset.forName throws unchecked for an unknown name, and unmappable characters are
        // replaced rather than raising an error.
        return s.getBytes(Charset.forName(charset));
    }
}
