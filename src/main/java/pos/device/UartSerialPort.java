/*
 * Wraps one serial device as a singleton port. openSerialPort picks a device node from the static
 * deviceType (3 uses devicePath) at 115200 baud; write sends bytes and records success, and read,
 * allowed only after a successful write, polls the input into readBuffer. After each chunk
 * readFrame passes the buffer to one of two parsers chosen by the inherited isUpdate(): a 'D' 'P'
 * header frame with an XOR check byte, or a frame starting 0x4D with a two-byte length. Parsers
 * return empty until a frame is complete and call setAbort(true) on bad data; the loop ends on a
 * complete frame or when needExit() is true. shutdown closes the port, then writes disable values
 * to sysfs power files.
 */
package pos.device;

import com.gardazo.xpos.BasePort;
import com.gardazo.xpos.DataUtil;

import android_serialport_api.SerialPort;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UartSerialPort extends BasePort {
    /**
     * Chooses the device node, the first SerialPort argument and the sysfs power file; 3 means
     * devicePath plus the uart-switch file.
     */
    private static int deviceType = 3;
    private static UartSerialPort instance = null;
    private SerialPort serialPort = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private boolean opened = false;
    private String devicePath = "/dev/ttyMT3";
    /**
     * Holds the bytes of one frame as they arrive, and readLength counts them. Once more than 2048
     * bytes are buffered, arraycopy throws, and read() turns that into an empty result.
     */
    private byte[] readBuffer = new byte[2048];
    private int readLength = 0;
    private boolean readFinished = true;
    /**
     * readLength as seen by the previous call to readMessageFrame.
     */
    private int lastReadLength = 0;
    /**
     * Set only by a write that finished; read() does nothing unless it is true.
     */
    private boolean writeDone = false;

    /**
     * Resets the buffer and clears abort on every call, so bytes from an earlier read are never
     * reused. readFinished is set true only by close(), so the loop normally ends through one of
     * its breaks.
     */
    private byte[] readFrame(InputStream in) throws IOException {
        byte[] bytesFinal = new byte[0];
        readLength = 0;

        this.setAbort(false);
        this.readFinished = false;
        lastReadLength = 0;
        readBuffer[0] = 0;
        while (!readFinished) {
            int len = 0;

            len = in.available();
            if ((0 != len)) {
                byte[] buf = new byte[1024];
                int readL = 0;
                // Takes at most 1024 bytes per pass even when more are available; the rest is read
                // on the next pass.
                readL = in.read(buf, 0, 1024);
                System.arraycopy(buf, 0, readBuffer, readLength, readL);
                readLength += readL;
                StringBuilder sb = new StringBuilder();
                sb.append("len = " + len + ", read_buf_len = " + readLength);
                sb.append(", isUpdate() = " + isUpdate());
                Logger.logDebug(sb.toString());

                if (isUpdate()) {
                    bytesFinal = readHeaderFrame();
                } else {
                    bytesFinal = readAndLog();
                }

                // needExit() is checked after each parse and again at the bottom of each pass, so
                // an exit request is seen even while no bytes arrive.
                if (this.needExit()) {
                    break;
                }

                if (bytesFinal != null && bytesFinal.length > 0) {
                    break;
                }
            }

            if (this.needExit()) {
                break;
            }

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return bytesFinal;
    }

    /**
     * Header format: 'D' 'P' at 0..1, length at 4..5 decoded by DataUtil.lengthOf, 12 header
     * bytes, then payload. Byte 11 is the XOR of every other byte. It returns empty until the
     * whole frame has arrived, and returns empty with abort set on a bad header or a bad
     * checksum.
     */
    private byte[] readHeaderFrame() {
        byte[] bytesFinal = new byte[0];
        try {
            int packageLength = 0;
            // Until six bytes are buffered, packageLength stays 0 and the next test needs
            // readLength >= 12, so a short buffer just returns empty.
            if (readLength >= 6) {
                if (readBuffer[0] != 0x44) {
                    Logger.logDebug("head[0] != 'D'");
                    this.setAbort(true);
                    return new byte[0];
                }
                if (readBuffer[1] != 0x50) {
                    Logger.logDebug("head[1] != 'P'");
                    this.setAbort(true);
                    return new byte[0];
                }
                byte[] bLen = new byte[2];
                for (int i = 0, j = 4; i < 2; i++, j++) {
                    if (this.needExit()) {
                        Logger.logDebug("超时超时超时超时超时66");
                        this.setAbort(true);
                        return new byte[0];
                    }
                    bLen[i] = readBuffer[j];
                }
                packageLength = DataUtil.lengthOf(bLen);
            }
            if (readLength >= (12 + 1) || packageLength == 0) {
                // Example: a decoded length of 20 needs 32 bytes. With 30 buffered this returns
                // empty and readFrame waits for more.
                int len = packageLength + 12;
                if (readLength >= len) {
                    bytesFinal = new byte[len];
                    System.arraycopy(readBuffer, 0, bytesFinal, 0, len);
                    Logger.logDebug("Read: " + DataUtil.toHex(bytesFinal));
                    byte crc = 0;
                    for (int i = 0; i < len; i++) {
                        if (i == 11) {
                            continue;
                        }
                        crc ^= bytesFinal[i];
                    }
                    Logger.logDebug("crc: " + crc + ", check: " + bytesFinal[11]);
                    if (crc != bytesFinal[11]) {
                        Logger.logDebug("-------crc error------------- " + crc);
                        this.setAbort(true);
                        return new byte[0];
                    }
                    return bytesFinal;
                }
            }
        } catch (Exception e) {
            Logger.logTrace("Read:" + e.toString());
            bytesFinal = new byte[0];
            this.setAbort(true);
            e.printStackTrace();
        }
        return bytesFinal;
    }

    /**
     * Layout: 0x4D, then a length in bytes 1..2 (byte 1 times 256 plus unsigned byte 2); the whole
     * frame is that length plus 4. For example, 4D 00 05 needs exactly 9 bytes. Returns empty
     * while fewer are buffered and aborts when more are.
     */
    private byte[] readMessageFrame() {
        byte[] bytesFinal = new byte[0];
        try {
            int packageLength = 0;
            int len = readLength;
            if (len > 0 && len != lastReadLength) {
                byte[] temp = new byte[len];
                System.arraycopy(readBuffer, 0, temp, 0, len);
            }
            lastReadLength = len;
            // Nothing is checked until four bytes are buffered.
            if (len > 3) {
                if (readBuffer[0] != 0x4D) {
                    this.setAbort(true);
                    return new byte[0];
                }
                packageLength = (readBuffer[1] * 0x100);
                if (readBuffer[2] < 0) {
                    packageLength += (readBuffer[2] + 256);
                } else {
                    packageLength += readBuffer[2];
                }
                packageLength += 4;

                if (packageLength == len) {
                    bytesFinal = new byte[packageLength];
                    System.arraycopy(readBuffer, 0, bytesFinal, 0, packageLength);
                } else if (packageLength < len) {
                    this.setAbort(true);
                    return new byte[0];
                }
            }
        } catch (Exception e) {
            bytesFinal = new byte[0];
            e.printStackTrace();
            this.setAbort(true);
        }
        return bytesFinal;
    }

    /**
     * Write failures are only printed, and the caller is not told.
     */
    private void disableUartSwitch() {
        FileWriter fw = null;
        BufferedWriter bw;
        try {
            fw = new FileWriter("/sys/power/uart-switch");
            bw = new BufferedWriter(fw);
            bw.write("DISABLE");
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean openSerialPort() {
        try {
            // Type 1 creates no port and uses whatever serialPort already holds. Types 0 and 2 use
            // fixed nodes, 3 uses the configurable path with false as the first argument, and any
            // other type uses /dev/ttyS2.
            if (deviceType == 1) {
                // no new port is created for this device type
            } else if (deviceType == 0) {
                serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/s3c2410_serial2"), 115200, 0);
            } else if (deviceType == 2) {
                serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/s3c2410_serial1"), 115200, 0);
            } else if (deviceType == 3) {
                serialPort = new SerialPort(false, "/system/bin/su", new File(getDevicePath()), 115200, 0);
            } else {
                serialPort = new SerialPort(true, "/system/bin/su", new File("/dev/ttyS2"), 115200, 0);
            }

            this.inputStream = serialPort.getInputStream();
            this.outputStream = serialPort.getOutputStream();
            return true;
        } catch (SecurityException e) {
            Logger.logDebug("UART SerialPort SecurityException");
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logDebug("UART SerialPort IOException");
            return false;
        }
    }

    /**
     * Creates the one instance lazily, and the private constructor blocks any other. The null
     * check is not synchronized.
     */
    public static UartSerialPort getInstance() {
        if (null == instance) {
            instance = new UartSerialPort();
        }
        return instance;
    }

    private UartSerialPort() {
    }

    /**
     * Type 0 or 1 writes to vbus_acc and any other type to pos; returns 0 whether or not the write
     * succeeded.
     */
    private int disablePower() {
        String strPath = null;

        if (deviceType == 1 || deviceType == 0) {
            strPath = "/sys/power/vbus_acc";
        } else {
            strPath = "/sys/power/pos";
        }

        FileWriter fw = null;
        BufferedWriter bw;
        try {
            fw = new FileWriter(strPath);
            bw = new BufferedWriter(fw);
            bw.write("disable");
            bw.close();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A frame parsed just as needExit() turns true is dropped and an empty array returned.
     */
    private byte[] readAndLog() {
        byte[] bytes = readMessageFrame();
        if (this.needExit()) {
            Logger.logDebug("[VPosUart] read need exit");
            return new byte[0];
        }
        if (bytes.length > 0) {
            Logger.logInfo("READ: " + DataUtil.toHex(bytes));
        } else {
            Logger.logInfo("[VPosUart] UART read frame failed");
        }
        return bytes;
    }

    /**
     * Sets abort and readFinished before any stream is closed. A stream field is nulled only if
     * its close succeeds; the port, when present, is always closed and nulled.
     */
    @Override
    public void close() {
        this.opened = false;
        this.setAbort(true);
        this.readFinished = true;
        if (serialPort != null) {
            if (this.outputStream != null) {
                try {
                    this.outputStream.close();
                    this.outputStream = null;
                } catch (IOException ignored) {
                }
            }
            if (this.inputStream != null) {
                try {
                    this.inputStream.close();
                    this.inputStream = null;
                } catch (IOException ignored) {
                }
            }
            serialPort.close();
            serialPort = null;
        }
    }

    /**
     * Closes the port before writing the power-disable values.
     */
    @Override
    protected void shutdown() {
        close();
        powerOff();
    }

    /**
     * Any exception from readFrame, such as a buffer overrun, leaves the empty result.
     */
    @Override
    public byte[] read() {
        byte[] bytes = {};
        if (!writeDone) {
            Logger.logDebug("[VPosUart_K7] write error");
            return bytes;
        }
        try {
            bytes = readFrame(this.inputStream);
        } catch (Exception ignored) {
        }
        return bytes;
    }

    /**
     * Both flags are cleared first, so a failed write keeps read() from running. Only IOException
     * is caught, so writing before a successful open throws NullPointerException.
     */
    @Override
    public void write(byte[] bytes) {
        writeDone = false;
        this.setWriting(false);
        try {
            this.outputStream.write(bytes);
            this.outputStream.flush();
            Logger.logInfo("WRITE: " + DataUtil.toHex(bytes));
            writeDone = true;
            this.setWriting(true);
        } catch (IOException e) {
            Logger.logDebug("write IOException");
        }
    }

    public void powerOff() {
        disablePower();
        if (deviceType == 3) {
            disableUartSwitch();
        }
    }

    /**
     * Once opened, returns at once. Otherwise it tries to open and sleeps 200 ms after every
     * attempt, failed or not.
     */
    @Override
    public boolean open() {
        if (this.opened) {
            return this.opened;
        }
        this.opened = openSerialPort();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return this.opened;
    }

    /**
     * Takes effect only at the next open and only for device type 3.
     */
    @Override
    protected void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    @Override
    protected boolean usesUsb() {
        return false;
    }

    @Override
    protected String getDevicePath() {
        return this.devicePath;
    }
}
