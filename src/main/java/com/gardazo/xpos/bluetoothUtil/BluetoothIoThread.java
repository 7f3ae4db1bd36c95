/*
 * Wraps a connected Bluetooth socket with a background read loop that passes each received chunk
 * to a DataListener, while other threads send strings through write. The constructor takes both
 * streams from the socket; if that throws, it closes the socket, sets the shared BluetoothStatus
 * state to CONNECTED_FAIL and may leave the streams null. run reads until the running flag is
 * cleared or the stream ends, then calls close. A read exception instead sets CONNECTED_FAIL,
 * notifies the listener and leaves without closing.
 */
package com.gardazo.xpos.bluetoothUtil;

import android.bluetooth.BluetoothSocket;

import com.gardazo.xpos.DataUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothIoThread extends Thread {
    private BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * volatile so that a false written by another thread is seen here, but it is checked only
     * between reads, so a thread blocked in read stops only after that read returns or throws.
     */
    public volatile boolean running = true;
    private DataListener listener;
    public BluetoothIoThread(BluetoothSocket socket,DataListener listener)  {
        this.socket = socket;
        this.listener = listener;
        try {
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
        }catch (Exception e){
            try {
                socket.close();
            }catch (IOException io){
                io.printStackTrace();
            }
            BluetoothStatus.setState(BluetoothStatus.ConnectStatus.CONNECTED_FAIL);
            e.printStackTrace();
        }
    }

    public interface DataListener{
        public void onData(byte[] data,int size);
        public void onStatus(BluetoothStatus.ConnectStatus status);

    }
    /**
     * Each close failure is only printed, and each field is nulled, so a second call does nothing.
     */
    public void close(){
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputStream = null;
        }
        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    /**
     * The string is converted by DataUtil.toByteArray and written in one call; an IOException is
     * swallowed, so the caller gets no sign that the send failed.
     */
    public void write(String dataToWrite) {
        byte[] sendDate= DataUtil.toByteArray(dataToWrite.toString());
        try{
            outputStream.write(sendDate);
        }catch (IOException e){

        }
    }

    @Override
    public void run() {
        byte[] rxBuf = null;
        while (true){
            // A fresh buffer each pass keeps the array given to onData from being overwritten by
            // the next read; only its first rxSize bytes are valid.
            rxBuf = new byte[1024];
            int rxSize = 0;
            if(!running){
                close();
                break;
            }
            try {
                // Blocks until data arrives; at end of stream (-1) the thread stops and closes.
                rxSize = inputStream.read(rxBuf);
                if (rxSize < 0) {
                    running = false;
                    continue;
                }
                // For example, a read of 12 bytes calls onData(rxBuf, 12) with a 1024-byte array.
                listener.onData(rxBuf,rxSize);
            }catch (Exception e){
                e.printStackTrace();
                e.toString();
                BluetoothStatus.setState(BluetoothStatus.ConnectStatus.CONNECTED_FAIL);
                listener.onStatus(BluetoothStatus.ConnectStatus.CONNECTED_FAIL);
                break;
            }

        }
    }
}
