/*
 * Holds one process-wide connection state that the connect and I/O threads set and other code
 * reads through static accessors, plus a UUID constant.
 */
package com.gardazo.xpos.bluetoothUtil;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;

public class BluetoothStatus {
    public static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BluetoothAdapter adapter = BluetoothAdapter .getDefaultAdapter();

    /**
     * Starts as NOCONNECT and changes only through setState.
     */
    private static ConnectStatus state = ConnectStatus.NOCONNECT;

    public static void setState(ConnectStatus state) {
        BluetoothStatus.state = state;
    }

    public static ConnectStatus getState() {
        return state;
    }

    public enum ConnectStatus{
        NOCONNECT,
        CONNECTED,
        CONNECTED_FAIL,
        DISCONNECTED,
        CONNECTING,
        BONDING,
        BONDEDFAIL,
        BONDED
    }
}
