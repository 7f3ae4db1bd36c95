package com.printer.sdk.serial;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;

import printer.PrinterPort;

/**
 * Stand-in for the printer maker's serial port class com.printer.sdk.serial.SerialPort (not served
 * by any registry) together with the ESC/POS printer on that line, which is a device not here.
 * It keeps every byte written to the printer, and answers the status query DLE EOT n (10 04 n)
 * with the status byte an ESC/POS printer sends for its cover and paper state.
 */
public class SerialPort extends PrinterPort {
    public final File device;
    public final int baudrate;
    /** Everything written to the printer, in order. */
    public final ByteArrayOutputStream written = new ByteArrayOutputStream();
    public boolean coverOpen;
    public boolean paperNearEnd;
    public boolean paperOut;
    private final ByteArrayOutputStream replies = new ByteArrayOutputStream();
    private boolean opened;

    public SerialPort(File device, int baudrate, int flags, int timeout, Handler handler) {
        this.device = device;
        this.baudrate = baudrate;
    }

    @Override
    public synchronized boolean open() {
        opened = true;
        return true;
    }

    @Override
    public synchronized void close() {
        opened = false;
    }

    @Override
    public synchronized int write(byte[] data) {
        if (!opened) {
            return -1;
        }
        written.write(data, 0, data.length);
        for (int i = 0; i + 2 < data.length; i++) {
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
        if (!opened) {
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
