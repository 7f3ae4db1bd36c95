/*
 * Implements the communication channel over Bluetooth Low Energy through a BleGattManager. init
 * turns on the adapter and creates the manager, so it must run before connect, write, read or
 * stop, which all dereference it. connect drops any old link, connects to the given address,
 * discovers services and picks the first known service whose paired tx and rx characteristics both
 * exist; it then enables notifications on tx. write splits outgoing data into 17-byte writes on
 * rx, while read and available work on the manager's receiveQueue.
 */
package comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import app.codec.BcdTlvUtils;

import java.util.List;
import java.util.UUID;

public class BleCommChannel implements  CommChannel{

    /**
     * Characteristic that notifications are enabled on.
     */
    private BluetoothGattCharacteristic txCharacteristic;
    /**
     * Characteristic that write sends outgoing chunks to.
     */
    private BluetoothGattCharacteristic rxCharacteristic;

    String name = "CommBlE";
    private Context context;

    /**
     * Searched in order, and index i pairs with txCharacteristicUuids[i] and
     * rxCharacteristicUuids[i], so the three arrays must keep the same length and order.
     */
    UUID[] serviceUuids = {
            makeUuid("FFF0"),
            makeUuid("49535343-FE7D-4AE5-8FA9-9FAFD205E455"),
            makeUuid("18F0"),
            makeUuid("FF00"),
            makeUuid("0000FFF0-0000-1000-8000-00805F9B34FB"),
    };
    String[] txCharacteristicUuids = {
            "FFF1",
            "49535343-1E4D-4BD9-BA61-23C647249616",
            "2AF0",
            "FF01",
            "0000FFF4-0000-1000-8000-00805F9B34FB",
    };

    String[] rxCharacteristicUuids = {
            "FFF2",
            "49535343-8841-43F4-A8D4-ECBE34729BB3",
            "2AF1",
            "FF02",
            "0000FFF1-0000-1000-8000-00805F9B34FB",
    };
    private BleGattManager gatt;
    boolean connected = false;

    /**
     * A four-character id is expanded into the Bluetooth base UUID, e.g. "FFF0" becomes
     * "0000FFF0-0000-1000-8000-00805F9B34FB"; longer strings are parsed as given.
     */
    private static UUID makeUuid(String shorId) {
        if (shorId.length() == 4) {
            shorId = String.format("0000%s-0000-1000-8000-00805F9B34FB", shorId);
        }
        return UUID.fromString(shorId);
    }


    //returns the written byte size
    @Override
    public int write(byte[] buffer, int offset, int byteCount) {

        int pos = 0;
        int count = byteCount;
        // ret is the chunk size: 40 bytes go out as 17, 17 and 6; the loop stops at the first
        // rejected write and returns only the bytes accepted so far.
        int ret = 17;
        //send in packets of at most 17 bytes
        while (pos < byteCount) {
            ret = count - pos > ret ? ret : (count - pos);
            rxCharacteristic.setValue(BcdTlvUtils.subBytes(buffer, offset + pos, ret));
            if (!this.gatt.writeCharacteristic(rxCharacteristic)) {
                break;
            } else {
                pos += ret;

            }
        }
        return pos;
    }

    @Override
    public void stop() {
        // Disconnects but keeps the BluetoothGatt object open; close releases it.
        gatt.disconnect();
        connected = false;
    }

    @Override
    public void init(Context context) {
        this.context = context;

        // 初始化蓝牙
        BluetoothManager bleManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = bleManager.getAdapter();

        // Asks the adapter to turn on, then creates the GATT manager used by every other method.
        adapter.enable();
        // 初始化蓝牙配置
        gatt = new BleGattManager(this.context);
    }

    @Override
    public boolean connect(String connectInfo) {

        // A null or empty address returns false without touching the GATT link.
        if(connectInfo==null) return false;
        if(connectInfo.length()==0) return false;

        // Clears the flag and drops any previous link before connecting to the new address.
        this.connected = false;
        this.gatt.disconnect();
        this.gatt.connect(connectInfo);

        if (this.gatt.waitForConnection()) {
            // Service discovery is tried up to 3 times, and only if the connection wait succeeded.
            for (int ntry = 3; ntry > 0; ntry--) {
                new StringBuilder().append("connect: discoverServices ntry = ").append(ntry);
                if (this.gatt.discoverServices()) {
                    break;
                }
            }
        }

        // If discovery never succeeded, connected stays false and false is returned.
        if (this.gatt.isServicesDiscovered()) {
            BluetoothGattService bgs = null;
            int iService = 0;
            // The first service found in table order wins, and its index selects the matching
            // characteristic ids.
            for (int i = 0; i < serviceUuids.length; i++) {
                bgs = this.gatt.getBluetoothGatt().getService(serviceUuids[i]);
                if (bgs != null) {
                    iService = i;
                    break;
                }
            }

            if (bgs != null) {
                txCharacteristic = bgs.getCharacteristic(makeUuid(txCharacteristicUuids[iService]));
                rxCharacteristic = bgs.getCharacteristic(makeUuid(rxCharacteristicUuids[iService]));
                if (txCharacteristic != null && rxCharacteristic != null) {

                    // The channel counts as connected once both characteristics exist, whether or
                    // not the notification setup below succeeds.
                    this.connected = true;

                    List<BluetoothGattDescriptor> descriptors;
                    descriptors = txCharacteristic.getDescriptors();

                    new StringBuilder().append("tx.getProperties()=").append(txCharacteristic.getProperties());
                    // Notifications are set up only when tx advertises the notify property.
                    if ((txCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        boolean notifyState = this.gatt.setCharacteristicNotification(txCharacteristic, true);
                        new StringBuilder().append("setCharacteristicNotification:  ").append(notifyState);
                        this.gatt.setNotifyCharacteristic(txCharacteristic);

                        for (BluetoothGattDescriptor dp : descriptors) {
                            // 16 and 32 are the notify and indicate property bits; each descriptor
                            // of tx gets the matching enable value and is written.
                            if ((txCharacteristic.getProperties() & 16) != 0) {
                                dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            } else if ((txCharacteristic.getProperties() & 32) != 0) {
                                dp.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                            }

                            boolean descriptorWriteResult = this.gatt.writeDescriptor(dp);
                            new StringBuilder().append("writeDescriptor :  ").append(dp.getUuid()).append(" ").append(descriptorWriteResult);

                        }
                    }
                }
            }
        }

        return this.connected;
    }

    @Override
    //returns the read byte size
    public int read(byte[] buffer, int offset, int byteCount) {
        int retlen = 0;
        // Takes one byte at a time under the queue's lock and stops early when the queue is empty,
        // so it can return fewer than byteCount.
        while (retlen < byteCount) {
            if (this.gatt.receiveQueue.isEmpty()) {
                break;
            } else {
                synchronized (this.gatt.receiveQueue) {
                    buffer[offset + retlen] = this.gatt.receiveQueue.poll().byteValue();
                    ++retlen;
                }
            }
        }
        return retlen;
    }

    @Override
    public void close() {
        // Returns immediately when init was never called.
        if (this.gatt == null) {
            return;
        }
        this.gatt.disconnect();
        this.connected = false;
        // Beyond disconnecting, close also releases the underlying BluetoothGatt.
        BluetoothGatt bluetoothGatt = this.gatt.getBluetoothGatt();
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
    }

    @Override
    public int available() {
        return this.gatt.receiveQueue.size();
    }

    @Override
    public boolean isConnected() {
        // Both this channel's flag and the manager's own connected flag must be true, so a link
        // dropped at the GATT level reads as disconnected.
        return this.connected && this.gatt.connected;
    }

    @Override
    public void clearReceiveBuffer(){
        this.gatt.receiveQueue.clear();
    }
}
