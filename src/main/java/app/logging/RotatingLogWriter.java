package app.logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RotatingLogWriter {

    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static class InstanceHolder {
        private static final RotatingLogWriter INSTANCE = new RotatingLogWriter();
    }

    FileOutputStream stream = null;
    private String filePath = "";
    private long bytesWritten = 0;

    public static final RotatingLogWriter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private RotatingLogWriter() {
    }

    public void close() {
        if (stream != null) {
            try {
                // The count resets and close errors are dropped; the stream is nulled either way.
                bytesWritten = 0;
                stream.close();
            } catch (IOException e) {
            }

            stream = null;
        }
    }

    public void open(String path) {
        close();
        filePath = path;
        File dest = new File(path);
        try {
            bytesWritten = 0;
            // Without the append flag, an existing file is truncated. If opening fails, the stream
            // stays null while filePath is kept, so write retries.
            stream = new FileOutputStream(dest);
        } catch(FileNotFoundException e) {

        }
    }

    public boolean isOpen() {
        return (stream != null);
    }

    public void write(byte[] b, int length) {
        if (!isOpen()) {
            // No stream: only reopen the last file, this chunk is not written
            if (filePath.isEmpty()) {
                return;
            }

            File dest = new File(filePath);
            if (dest.exists() && dest.length() <= 10485760) {
                try {
                    bytesWritten = dest.length();
                    // An existing file is reopened for appending, so earlier content survives
                    // while counting continues from its current size.
                    stream = new FileOutputStream(dest, true);
                } catch(FileNotFoundException e) {

                }
            } else {
                open(filePath);
            }
            return;
        }

        try {
            stream.write(b, 0, length);
            bytesWritten += length;

            // Close the stream once more than 10 MiB have been written
            if (bytesWritten > 10485760) {
                // The next write reopens the same path, truncating it, and drops its own chunk.
                close();
            }
        } catch (IOException e) {
            close();
        }
    }
}
