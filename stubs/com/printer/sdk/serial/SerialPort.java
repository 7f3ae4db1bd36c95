package com.printer.sdk.serial;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import printer.PrinterPort;

/**
 * Stand-in for the printer maker's serial port class com.printer.sdk.serial.SerialPort (not served
 * by any registry) together with the ESC/POS printer on that line, a device not here. open() opens
 * the device file, and every byte written to the printer is appended to it. The status query
 * DLE EOT n (10 04 n) is answered, while the printer is on, with the status byte an ESC/POS
 * printer sends for its cover and paper state (the static fields: the one printer on the line).
 */
public class SerialPort extends PrinterPort {
    public static boolean poweredOn = true;
    public static boolean coverOpen;
    public static boolean paperNearEnd;
    public static boolean paperOut;
    private final File device;
    private final ByteArrayOutputStream replies = new ByteArrayOutputStream();
    private FileOutputStream line;

    public SerialPort(File device, int baudrate, int flags, int timeout, Handler handler) {
        this.device = device;
    }

    @Override
    public synchronized boolean open() {
        try {
            line = new FileOutputStream(device, true);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public synchronized void close() {
        try {
            if (line != null) {
                line.close();
            }
        } catch (IOException ignored) {
        }
        line = null;
    }

    @Override
    public synchronized int write(byte[] data) {
        try {
            if (line == null) {
                return -1;
            }
            line.write(data);
        } catch (IOException e) {
            return -1;
        }
        // Unlike a printer, which parses the stream as it comes, this answers a query only when
        // its three bytes arrive in one write, and also answers 10 04 met inside other data such
        // as raster image bytes.
        for (int i = 0; poweredOn && i + 2 < data.length; i++) {
            if (data[i] == 0x10 && data[i + 1] == 0x04) {
                replies.write(status(data[i + 2]));
            }
        }
        return data.length;
    }

    /** Bits 1 and 4 are always set; 0x04 cover open (n=2), 0x0C paper near end and 0x60 paper out (n=4). */
    private int status(int n) {
        int status = 0x12;
        if (n == 2 && coverOpen) {
            status |= 0x04;
        }
        if (n == 4 && paperNearEnd) {
            status |= 0x0C;
        }
        if (n == 4 && paperOut) {
            status |= 0x60;
        }
        return status;
    }

    @Override
    public synchronized int read(byte[] buffer) {
        if (line == null) {
            return -1;
        }
        byte[] pending = replies.toByteArray();
        int n = Math.min(pending.length, buffer.length);
        System.arraycopy(pending, 0, buffer, 0, n);
        replies.reset();
        replies.write(pending, n, pending.length - n);
        return n;
    }
}
