/*
 * Carries reader bytes over a classic Bluetooth socket opened to the given address. Any I/O error
 * is treated as link loss: stop drops the socket and the call reports 0 instead of throwing.
 */
package comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 经典蓝牙（SPP）数据通道，connectInfo 为读卡器的蓝牙地址
 */
public class BluetoothTransport implements CommChannel {
    private BluetoothAdapter adapter;
    private BluetoothSocket socket;
    private InputStream input;
    private OutputStream output;

    @Override
    public void init(Context context) {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public boolean connect(String connectInfo) {
        // Fails when init found no adapter or was never called, or when connectInfo is not a valid
        // Bluetooth address.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(connectInfo)) {
            return false;
        }
        // Any previous socket is closed before a new one is opened.
        stop();
        BluetoothSocket sock = BluetoothSocketConnector.connect(adapter.getRemoteDevice(connectInfo));
        if (sock == null) {
            return false;
        }
        try {
            input = sock.getInputStream();
            output = sock.getOutputStream();
            // socket is set only after both streams are obtained, which is what the return value
            // tests.
            socket = sock;
        } catch (IOException e) {
            e.printStackTrace();
            stop();
        }
        return socket != null;
    }

    @Override
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    @Override
    public int available() {
        try {
            return input != null ? input.available() : 0;
        } catch (IOException e) {
            stop();
            return 0;
        }
    }

    // 只读已到达的数据，不阻塞
    @Override
    public int read(byte[] buffer, int offset, int byteCount) {
        // Reads no more than available reports, so it never blocks: asking for 100 with 12 waiting
        // reads up to 12, and with none waiting it returns 0.
        int n = Math.min(available(), byteCount);
        try {
            return n > 0 ? input.read(buffer, offset, n) : 0;
        } catch (IOException e) {
            stop();
            return 0;
        }
    }

    @Override
    public int write(byte[] buffer, int offset, int byteCount) {
        try {
            // When not connected, output is null and the resulting exception is caught here too,
            // returning 0.
            output.write(buffer, offset, byteCount);
            output.flush();
            return byteCount;
        } catch (Exception e) {
            stop();
            return 0;
        }
    }

    @Override
    public void clearReceiveBuffer() {
        byte[] buf = new byte[1024];
        // Loops until available reports 0, discarding bytes that arrive meanwhile as well.
        while (available() > 0) {
            read(buf, 0, buf.length);
        }
    }

    @Override
    public void stop() {
        // A close error is only logged; the fields are cleared regardless.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        socket = null;
        input = null;
        output = null;
    }

    @Override
    public void close() {
        stop();
    }
}
