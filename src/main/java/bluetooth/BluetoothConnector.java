/*
 * Keeps one socket per connected device in sockets, shared by callers and one reader thread per
 * connection. connect checks the adapter and the address; a new thread then opens the RFCOMM
 * socket, records it, notifies listeners and reads until the stream ends or fails. Only disconnect
 * removes a socket and reports onDisconnected. Callbacks run on whichever thread triggered them,
 * often the reader thread.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Classic Bluetooth (SPP) connections to devices by address. connect() returns at once; the
 * outcome, the received data and the disconnect come through the registered listeners.
 */
public class BluetoothConnector {
    /**
     * The standard Serial Port Profile service UUID, so the remote side must offer SPP.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final BluetoothAdapter adapter;
    /**
     * Copy-on-write lists let listeners register or unregister while a reader thread iterates
     * them.
     */
    private final List<ConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();
    private final Map<BluetoothDevice, BluetoothSocket> sockets = new ConcurrentHashMap<>();

    public interface ConnectListener {
        void onConnected(BluetoothDevice device);

        void onConnectFailed(BluetoothDevice device, String error);

        void onDisconnected(BluetoothDevice device);

        void onReady();
    }

    public interface DataListener {
        void onDataReceived(BluetoothDevice device, byte[] buffer, int length);

        void onWriteFailed(BluetoothDevice device, String error);

        void onError(BluetoothDevice device, String error);
    }

    public BluetoothConnector(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Stays null when the service is unavailable, and connect then always returns false.
        adapter = manager == null ? null : manager.getAdapter();
    }

    public void registerConnectListener(ConnectListener listener) {
        connectListeners.add(listener);
    }

    public void unregisterConnectListener(ConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void registerDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void unregisterDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    /** False when Bluetooth is off or the address is invalid; otherwise connects in the background. */
    public boolean connect(final BluetoothDevice device) {
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(device.getAddress())) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket socket;
                InputStream in;
                try {
                    socket = adapter.getRemoteDevice(device.getAddress()).createRfcommSocketToServiceRecord(SPP_UUID);
                    // Discovery is cancelled before the blocking connect because an active scan
                    // slows connecting.
                    adapter.cancelDiscovery();
                    socket.connect();
                    in = socket.getInputStream();
                } catch (IOException | SecurityException e) {
                    for (ConnectListener l : connectListeners) {
                        l.onConnectFailed(device, String.valueOf(e.getMessage()));
                    }
                    return;
                }
                // The socket is stored before the listeners run, so a write made from onConnected
                // finds it.
                sockets.put(device, socket);
                device.connected = true;
                for (ConnectListener l : connectListeners) {
                    l.onConnected(device);
                    l.onReady();
                }
                byte[] buffer = new byte[1024];
                try {
                    int n;
                    // read blocks until bytes arrive and returns -1 at end of stream. The buffer
                    // is reused on each pass, so only its first n bytes are valid and listeners
                    // must copy them before returning; a 10-byte packet gives n = 10 and
                    // buffer[0..9].
                    while ((n = in.read(buffer)) >= 0) {
                        for (DataListener l : dataListeners) {
                            l.onDataReceived(device, buffer, n);
                        }
                    }
                } catch (IOException e) {
                    // When disconnect or close has already removed the device, the closed socket
                    // makes read throw; that expected exit is not reported as an error.
                    if (sockets.containsKey(device)) {
                        for (DataListener l : dataListeners) {
                            l.onError(device, String.valueOf(e.getMessage()));
                        }
                    }
                }
                // Returns early if the device was already removed, so onDisconnected fires once.
                disconnect(device);
            }
        }, "BluetoothConnector").start();
        return true;
    }

    public void disconnect(BluetoothDevice device) {
        // remove is atomic, so if two threads disconnect the same device, only one gets the
        // socket, closes it and notifies.
        BluetoothSocket socket = sockets.remove(device);
        if (socket == null) {
            return;
        }
        device.connected = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (ConnectListener l : connectListeners) {
            l.onDisconnected(device);
        }
    }

    /**
     * Runs on the caller's thread and sends the first length bytes of data. Any failure, including
     * a device with no socket, goes to onWriteFailed instead of being thrown.
     */
    public void write(BluetoothDevice device, byte[] data, int length) {
        BluetoothSocket socket = sockets.get(device);
        try {
            if (socket == null) {
                throw new IOException("not connected");
            }
            socket.getOutputStream().write(data, 0, length);
        } catch (IOException e) {
            for (DataListener l : dataListeners) {
                l.onWriteFailed(device, String.valueOf(e.getMessage()));
            }
        }
    }

    public void close() {
        // The concurrent map's key view allows removal during this loop. Each reader thread then
        // finds its entry gone and ends without an error report.
        for (BluetoothDevice device : sockets.keySet()) {
            disconnect(device);
        }
    }
}
