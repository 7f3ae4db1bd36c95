/*
 * Opens an RFCOMM connection to one device on a background thread and reports the outcome only
 * through BluetoothStatus, keeping the socket in a public static field for other code. run cancels
 * discovery, creates the socket with the same UUID on every branch and connects. On failure it
 * closes and clears the socket, sets CONNECTED_FAIL and returns. On success the state becomes
 * CONNECTED only when PosSession holds a non-empty device address, otherwise DISCONNECTED.
 */
package com.gardazo.xpos.bluetoothUtil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.gardazo.xpos.PosSession;

import java.io.IOException;
import java.util.UUID;

import pos.device.Logger;
import app.device2.DeviceCapability;

public class ConnectThread extends  Thread {

    private BluetoothDevice device;
    private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so each run replaces the socket left by the previous thread, and a failed run sets
     * it to null.
     */
    public static BluetoothSocket socket;

    private boolean secureMode;
    /**
     * Read once when the thread is constructed; it chooses only the log message, as both branches
     * create the same kind of socket.
     */
    private boolean useAltDevice = DeviceCapability.isLegacyDevice();

    public ConnectThread(BluetoothDevice device){
        this.device = device;
    }

    @Override
    public void run() {

        // An active discovery scan slows down connecting, so it is stopped first.
        if(BluetoothAdapter.getDefaultAdapter().isDiscovering())
        {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }

        try {
            if(DeviceCapability.isSpecialScannerDevice()) {
                    socket = device.createRfcommSocketToServiceRecord(sppUuid);
            }
            else {
                if (useAltDevice) {
                    Logger.logDebug("+++++++++++++++++++android  ---");
                    socket = device.createRfcommSocketToServiceRecord(sppUuid);
                } else {
                    Logger.logDebug("+++++++++++++++++++other device  ---");
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    socket = device.createRfcommSocketToServiceRecord(uuid);
                }
            }
            // Checked again because discovery may have been started while the socket was being
            // created.
            if (BluetoothAdapter.getDefaultAdapter().isDiscovering())
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();

            // Blocks until the link is up or an exception is thrown.
            socket.connect();
        } catch (Exception e) {
            //连接失败：关闭套接字并将状态标记为连接失败。
            e.toString();
            try {
                if (socket!= null) {
                    socket.close();
                }
            } catch (IOException closeException) {
                closeException.toString();
                closeException.printStackTrace();
            }
            socket = null;
            device = null;
            BluetoothStatus.setState(BluetoothStatus.ConnectStatus.CONNECTED_FAIL);
            return;
        }

        // For example, an address of "" gives DISCONNECTED even though the socket has just
        // connected.
        if(PosSession.getInstance().deviceAddress == null || "".equals(PosSession.getInstance().deviceAddress)){
            BluetoothStatus.setState(BluetoothStatus.ConnectStatus.DISCONNECTED);
        }else {
            BluetoothStatus.setState(BluetoothStatus.ConnectStatus.CONNECTED);
        }
    }

    public ConnectThread(BluetoothDevice device, boolean secure) {
        this.device = device;
        this.secureMode = secure;
    }

}
