/*
 * Checks both directions of BluetoothIoThread over a Robolectric-shadowed RFCOMM socket. write
 * turns a hex string into raw bytes on the socket's output. The thread's read loop hands received
 * chunks to DataListener.onData and ends once the input stream closes. The write is checked before
 * the thread starts, so it does not depend on the running thread.
 */
package com.gardazo.xpos.bluetoothUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BluetoothIoThreadTest {
    @Test
    public void writesHexAndStopsAtEndOfStream() throws Exception {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(BluetoothStatus.sppUuid);
        // A copy-on-write list because onData runs on the IO thread while the test thread reads
        // the list.
        final List<Integer> sizes = new CopyOnWriteArrayList<>();
        BluetoothIoThread io = new BluetoothIoThread(socket, new BluetoothIoThread.DataListener() {
            @Override
            public void onData(byte[] data, int size) {
                sizes.add(size);
            }

            @Override
            public void onStatus(BluetoothStatus.ConnectStatus status) {
            }
        });

        // "4D0002" is six hex digits, so exactly three bytes, 0x4D 0x00 0x02, must reach the
        // socket's output sink.
        io.write("4D0002");
        InputStream sent = shadowOf(socket).getOutputStreamSink();
        byte[] written = new byte[3];
        assertEquals(3, sent.read(written));
        assertEquals(Arrays.toString(new byte[]{0x4D, 0x00, 0x02}), Arrays.toString(written));

        OutputStream reader = shadowOf(socket).getInputStreamFeeder();
        reader.write(new byte[]{0x4D, 0x00});
        // Closing the feeder gives the reader end of stream after the two bytes, which lets the
        // thread exit; join waits at most two seconds and isAlive then confirms it ended.
        reader.close();
        io.start();
        io.join(2000);
        assertFalse(io.isAlive());
        // The two bytes arrive as one chunk of size 2, with no further onData call at end of
        // stream.
        assertEquals(Arrays.asList(2), sizes);
    }
}
