/*
 * Drives the BLE GATT link to the reader. Connect, service discovery, descriptor writes and
 * characteristic writes each start one platform operation and block until its callback reports,
 * through one shared completion slot (opDone, opSucc) guarded by lock. Notifications from the
 * chosen characteristic are appended to receiveQueue for a consumer to drain. Operations must run
 * one after another, since each begin resets the slot.
 */
package comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * BLE GATT 连接管理：连接、发现服务、通知数据进入 receiveQueue；
 * 写特征值与写描述符都等待回调完成后才返回（同一时刻只能有一个 GATT 操作）。
 */
public class BleGattManager {
    /**
     * Each await gives up after 10000 ms, so a callback that never arrives makes the operation
     * return false.
     */
    private static final long WAIT_MS = 10000;

    private final Context context;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private volatile boolean servicesDiscovered = false;
    private final Object lock = new Object();
    private volatile boolean opDone;
    private volatile boolean opSucc;

    /**
     * Bytes arrive in notification order; synchronizing on the queue, as the callback does, keeps
     * each packet's bytes together.
     */
    public final Queue<Byte> receiveQueue = new ConcurrentLinkedQueue<Byte>();
    public volatile boolean connected = false;

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        // This also fires on disconnect, so done(false) wakes any pending wait and
        // servicesDiscovered is cleared.
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            connected = newState == BluetoothProfile.STATE_CONNECTED;
            if (!connected) {
                servicesDiscovered = false;
            }
            done(connected);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            servicesDiscovered = status == BluetoothGatt.GATT_SUCCESS;
            done(servicesDiscovered);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            done(status == BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            done(status == BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            // Notifications are kept only after setNotifyCharacteristic, and only from a
            // characteristic with the same UUID.
            if (notifyCharacteristic != null && ch.getUuid().equals(notifyCharacteristic.getUuid())) {
                byte[] value = ch.getValue();
                synchronized (receiveQueue) {
                    for (byte b : value) {
                        receiveQueue.add(b);
                    }
                }
            }
        }
    };

    public BleGattManager(Context context) {
        this.context = context;
    }

    private void done(boolean succ) {
        synchronized (lock) {
            opSucc = succ;
            opDone = true;
            lock.notifyAll();
        }
    }

    // 发起一个 GATT 操作并等待其回调
    private boolean await(boolean started) {
        // A refused start means no callback will come, so this returns false at once instead of
        // waiting out WAIT_MS.
        if (!started) {
            return false;
        }
        long end = System.currentTimeMillis() + WAIT_MS;
        synchronized (lock) {
            // The loop re-checks after every wake against a deadline fixed once. A done() at 4 s
            // ends early, none by 10 s returns false, and interruption returns false.
            while (!opDone && System.currentTimeMillis() < end) {
                try {
                    lock.wait(end - System.currentTimeMillis());
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return opDone && opSucc;
        }
    }

    private void begin() {
        synchronized (lock) {
            // Clearing the slot first stops a completion left from an earlier callback from
            // satisfying the new wait.
            opDone = false;
        }
    }

    public void connect(String mac) {
        begin();
        gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).connectGatt(context, false, callback);
    }

    public boolean waitForConnection() {
        // This must follow connect with no other begin in between, since it waits on the slot that
        // connect reset.
        return await(gatt != null) && connected;
    }

    public boolean discoverServices() {
        begin();
        return await(gatt != null && gatt.discoverServices());
    }

    public boolean isServicesDiscovered() {
        return servicesDiscovered;
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    /**
     * Closes at once without awaiting a callback; gatt becomes null, so later operations return
     * false immediately.
     */
    public void disconnect() {
        connected = false;
        servicesDiscovered = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    public boolean setCharacteristicNotification(BluetoothGattCharacteristic ch, boolean enable) {
        return gatt != null && gatt.setCharacteristicNotification(ch, enable);
    }

    public void setNotifyCharacteristic(BluetoothGattCharacteristic ch) {
        notifyCharacteristic = ch;
    }

    public boolean writeDescriptor(BluetoothGattDescriptor d) {
        begin();
        return await(gatt != null && gatt.writeDescriptor(d));
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic ch) {
        begin();
        return await(gatt != null && gatt.writeCharacteristic(ch));
    }
}
