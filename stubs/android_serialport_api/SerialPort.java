package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for the device makers' android_serialport_api.SerialPort (not served by any
 * registry). Like the maker's class it first makes the node readable and writable through su when
 * asked to, then gives streams on it; the maker's class opens the node through its native library,
 * which also sets the baud rate, while this one opens it with file streams, so the line keeps the
 * rate it has. On a node that is a plain file, what is written reads back in order (a loopback line).
 */
public class SerialPort {
    private final FileInputStream inputStream;
    private final FileOutputStream outputStream;

    public SerialPort(boolean useSu, String suPath, File device, int baudrate, int flags) throws SecurityException, IOException {
        if (useSu && (!device.canRead() || !device.canWrite())) {
            try {
                Process su = Runtime.getRuntime().exec(suPath);
                su.getOutputStream().write(("chmod 666 " + device.getAbsolutePath() + "\nexit\n").getBytes());
                su.getOutputStream().flush();
                if (su.waitFor() != 0 || !device.canRead() || !device.canWrite()) {
                    throw new SecurityException();
                }
            } catch (IOException | InterruptedException e) {
                throw new SecurityException(e);
            }
        }
        inputStream = new FileInputStream(device);
        outputStream = new FileOutputStream(device);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            inputStream.close();
            outputStream.close();
        } catch (IOException ignored) {
        }
    }
}
