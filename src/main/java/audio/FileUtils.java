/*
 * Helpers for copying bytes, decoding zero-terminated strings and saving recordings on external
 * storage. buildFilePath picks the root directory and creates one level under it, getFormattedTime
 * supplies timestamp text for names, and saveBytesToFile writes raw bytes with an ".xnv"
 * extension. subBytes and decodeBytes both go through copyBytes, so its clamping decides how many
 * bytes are real.
 */
package audio;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FileUtils {
    /**
     * Root used when external storage is not mounted.
     */
    private static String fallbackDir;

    /**
     * Clamps the count to the space left in both arrays: dest of 4 at offset 1 and a maxLen of 8
     * copy 3 bytes. On an exception, the count computed so far is returned.
     */
    public static int copyBytes(byte[] dest, int destOffset, byte[] src,
                                int srcOffset, int maxLen) {
        int len = maxLen;

        try {
            if (len > dest.length - destOffset)
                len = dest.length - destOffset;
            if (len > src.length - srcOffset)
                len = src.length - srcOffset;
            for (int j = 0; j < len; j++) {
                dest[j + destOffset] = src[j + srcOffset];
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return len;
    }

    public static String buildFilePath(String dirName, String fileName) {

        String rootDir;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            rootDir = Environment.getExternalStorageDirectory().toString();
        } else {
            rootDir = fallbackDir;
        }

        if (dirName.length() > 0) {
            rootDir += File.separator + dirName;
        }

        File fileDir = new File(rootDir);

        // mkdir creates only the last level, so the parent must already exist.
        if (!fileDir.exists() && !fileDir.mkdir()) {
            // a failure to create the directory is ignored
        }

        return rootDir + File.separator + fileName;
    }

    /**
     * Stops at the first zero byte or the array end: {0x41, 0x42, 0} gives "AB".
     */
    public static String nullTerminatedToString(byte[] data) {
        int i;
        for (i = 0; i < data.length; i++) {
            if (data[i] == 0)
                break;
        }
        if (i >= data.length) {
            i = data.length;
        }
        return decodeBytes(data, 0, i, "UTF8");
    }


    public static String decodeBytes(byte[] data, int offset, int length,
                                     String charset) {
        String result = "";
        // An empty or negative length, and an unsupported charset after printing, both give "".
        if (length <= 0) {
            return "";
        }
        byte[] subBuf = subBytes(data, offset, length);
        try {
            result = new String(subBuf, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] subBytes(byte[] data, int offset, int length) {
        // If the source is shorter than length, the tail of the result stays zero.
        byte[] buf = new byte[length];
        copyBytes(buf, 0, data, offset, length);
        return buf;
    }

    public static void saveBytesToFile(String baseName, byte[] samples,
                                       int sampleRate)
    {
        if (samples.length == 0) {
            return;
        }

        // Overwrites any existing file and writes the bytes as they are, with no header.
        String fileName = baseName + ".xnv";
        try {
            FileOutputStream fileStream = new FileOutputStream(fileName, false);

            fileStream.write(samples);

            fileStream.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getFormattedTime(String formatString) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        Calendar calendar = Calendar.getInstance();
        // java.sql.Date extends java.util.Date, so the formatter accepts it; time zone and locale
        // are the defaults.
        Date now = new Date(calendar.getTimeInMillis());
        return formatter.format(now);
    }
}
