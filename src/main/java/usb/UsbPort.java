/*
 * Drives a USB printer-class device as a PrinterPort. open picks the first printer interface that
 * has a bulk OUT endpoint, claims it, and keeps the connection and both endpoints. write sends
 * bulk transfers to that endpoint, and close releases the interface. Bytes passed to handleData
 * are buffered, and read returns them before it polls the IN endpoint. Every method synchronizes
 * on the port, so the connection, the endpoints and the buffer stay consistent across threads; a
 * non-null connection is the only sign that the port is open.
 */
package usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;

import printer.PrinterPort;

/**
 * Printer port on the first attached USB printer-class device the app has permission for. Data
 * that the print service collects from the printer for this client (handleData) is read back
 * before the USB IN endpoint.
 */
public class UsbPort extends PrinterPort {
    /**
     * Time limit in milliseconds for bulk writes; reads poll with a shorter 100 ms limit.
     */
    private static final int TIMEOUT = 1000;
    private final UsbManager usbManager;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpointOut;
    private UsbEndpoint endpointIn;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public UsbPort(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    @Override
    public synchronized boolean open() {
        // A second open keeps the existing connection instead of claiming again.
        if (connection != null) {
            return true;
        }
        // Devices are tried in the order the device map yields them, so which printer is first
        // depends on that order.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface iface = device.getInterface(i);
                // Permission is checked for each interface, so a device without permission is
                // skipped entirely.
                if (iface.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER || !usbManager.hasPermission(device)) {
                    continue;
                }
                UsbEndpoint out = null;
                UsbEndpoint in = null;
                // Only bulk endpoints count; if an interface has several in one direction, the
                // last one wins.
                for (int e = 0; e < iface.getEndpointCount(); e++) {
                    UsbEndpoint endpoint = iface.getEndpoint(e);
                    if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        continue;
                    }
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                        out = endpoint;
                    } else {
                        in = endpoint;
                    }
                }
                // An interface without a bulk OUT endpoint is never opened; a missing IN endpoint
                // is allowed and only limits read.
                UsbDeviceConnection conn = out == null ? null : usbManager.openDevice(device);
                // Passing true to claimInterface forces the claim even if a kernel driver holds
                // the interface.
                if (conn != null && conn.claimInterface(iface, true)) {
                    connection = conn;
                    usbInterface = iface;
                    endpointOut = out;
                    endpointIn = in;
                    return true;
                }
                // A connection whose claim failed is closed, so the search can go on with the next
                // interface without leaking it.
                if (conn != null) {
                    conn.close();
                }
            }
        }
        return false;
    }

    @Override
    public synchronized void close() {
        if (connection != null) {
            // The interface is released before the connection is closed; the stale endpoints are
            // harmless because every method checks connection first.
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }

    @Override
    public synchronized int write(byte[] data) {
        // Returns -1 when not open; otherwise it returns bulkTransfer's byte count, or a negative
        // value on failure or timeout.
        if (connection == null) {
            return -1;
        }
        return connection.bulkTransfer(endpointOut, data, data.length, TIMEOUT);
    }

    @Override
    public synchronized int read(byte[] buffer) {
        // Buffered bytes are served first and in order. With 10 pending bytes and a 4-byte buffer,
        // 4 are copied and the other 6 are written back for the next read.
        if (received.size() > 0) {
            byte[] pending = received.toByteArray();
            int n = Math.min(pending.length, buffer.length);
            System.arraycopy(pending, 0, buffer, 0, n);
            received.reset();
            received.write(pending, n, pending.length - n);
            return n;
        }
        // Returns -1 only when nothing is buffered and the port is closed.
        if (connection == null) {
            return -1;
        }
        if (endpointIn == null) {
            return 0;
        }
        // A timeout or error is reported as 0, so callers keep polling instead of treating the
        // read as a closed port.
        int n = connection.bulkTransfer(endpointIn, buffer, buffer.length, 100);
        return n < 0 ? 0 : n;
    }

    /** The port is open and holds the printer. */
    public synchronized boolean isReady() {
        return connection != null;
    }

    /** The port is closed (never opened, or its printing has ended). */
    public synchronized boolean isEnded() {
        return connection == null;
    }

    /**
     * Keeps data the print service collected on the given channel (0 USB, 1 NET, 2 BT) to be read
     * back; returns true when the port is closed, so no one would read it.
     */
    public synchronized boolean handleData(int channel, byte[] data) {
        // The data is kept even when the port is closed; the return value only reports that state.
        received.write(data, 0, data.length);
        return connection == null;
    }
}
