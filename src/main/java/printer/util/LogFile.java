/*
 * Appends log lines to two files under a PrintLog folder on external storage. Each line is written
 * as LoadingLiveData's prefix followed by the text and CRLF. Writes go to log1 until it passes the
 * size limit, then to log2; when both are full, log1 is truncated and restarted. A persisted flag
 * then makes log2 start empty the next time log1 fills.
 */
package printer.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogFile {

    private static String logDir;

    public static void writeLog(Context context, String log) {
        String value = Environment.getExternalStorageState();
        // Without mounted external storage the line is dropped and logDir is reset to null.
        if (!value.equals(Environment.MEDIA_MOUNTED)) {
            logDir = null;
            return;
        }

        logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PrintLog";
        if (logDir == null) return;
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            File logFile1 = new File(dir, "log1.txt");
            File logFile2 = new File(dir, "log2.txt");
            // The limit is checked before writing, so a file can grow past 10362880 bytes by one
            // entry.
            if (logFile1.length() <= 10362880L) {
                FileOutputStream fos = new FileOutputStream(logFile1, true);
                fos.write(LoadingLiveData.getLogPrefix().getBytes());
                fos.write((log + "\r\n").getBytes());
                fos.close();
            } else {
                // 消除写第二份日志时上次写入日志
                if (Prefs.getBoolean2(context, "isClearLog2", false)) {
                    // The flag was set when log1 last restarted, so log2 is wiped once, on the
                    // first write after log1 fills again, and never holds entries older than
                    // log1's.
                    FileOutputStream fos = new FileOutputStream(logFile2, false);
                    fos.write("".getBytes());
                    Prefs.putBoolean2(context, "isClearLog2", false);
                }
                if (logFile2.length() <= 10362880L) {
                    FileOutputStream fos = new FileOutputStream(logFile2, true);
                    fos.write(LoadingLiveData.getLogPrefix().getBytes());
                    fos.write((log + "\r\n").getBytes());
                    fos.close();
                } else {
                    // Both files are full: log1 is emptied and then reopened for appending, and
                    // the flag is set so log2 gets cleared when log1 next fills.
                    FileOutputStream fos = new FileOutputStream(logFile1, false);
                    fos.write("".getBytes());
                    fos = new FileOutputStream(logFile1, true);
                    fos.write(LoadingLiveData.getLogPrefix().getBytes());
                    fos.write((log + "\r\n").getBytes());
                    fos.close();
                    Prefs.putBoolean2(context, "isClearLog2", true);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
