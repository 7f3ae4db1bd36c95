/*
 * A single static helper that cancels Bluetooth discovery on the default adapter. It does nothing
 * when the device has no adapter.
 */
package util;

import android.bluetooth.BluetoothAdapter;

public class ThreadUtil {

    /**
     * 蓝牙连接前停止设备搜索（搜索会拖慢或打断 RFCOMM 连接）；不抛异常
     */
    public static void prepareConnect() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown, so the caller's connection attempt goes
            // ahead regardless.
            e.printStackTrace();
        }
    }
}
