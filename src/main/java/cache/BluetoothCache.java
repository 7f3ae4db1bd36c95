/*
 * Keeps scan state in static fields shared by every caller in the process: one EventSender, the
 * list of found devices, the two filter lists and the connected device. Callers reach all of it
 * through the static getters, which ignore their argument. Events reach whoever has set the
 * listener field of that single EventSender.
 */
package cache;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bluetooth.BluetoothDeviceInfo;

/**
 * 蓝牙搜索的共享状态：已发现的设备、UUID 与名称过滤（null 为不过滤）、当前连接的设备和事件监听。
 * 各 get 方法的参数不使用（调用方传 null）。
 */
public class BluetoothCache {

    /** event: 0 搜索结束, 1 发现设备, 2 连接断开 */
    public interface Listener {
        void onEvent(int event, BluetoothDeviceInfo device);
    }

    public static class EventSender {
        public Listener listener;

        /**
         * Runs the listener on the caller's own thread and drops the event when no listener is
         * set.
         */
        public void sendEvent(int event, BluetoothDeviceInfo device) {
            if (listener != null) {
                listener.onEvent(event, device);
            }
        }

        // 在主线程发出
        public void postEvent(final int event, final BluetoothDeviceInfo device) {
            // Makes a new main-looper Handler on each call, and the listener is read when the
            // Runnable runs, not when it is posted, so a listener cleared in between gets nothing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendEvent(event, device);
                }
            });
        }
    }

    private static final EventSender sender = new EventSender();
    /**
     * Copy-on-write so a listener can walk the list while another thread adds a device without a
     * ConcurrentModificationException; each add copies the whole array.
     */
    private static final List<BluetoothDeviceInfo> discoveredDevices = new CopyOnWriteArrayList<>();
    public static List<String> uuidFilters = null;
    public static List<String> nameFilters = null;
    public static BluetoothDeviceInfo connectedDevice = null;

    public static EventSender getListener(Object unused) {
        return sender;
    }

    public static List<BluetoothDeviceInfo> getDiscoveredDevices(Object unused) {
        return discoveredDevices;
    }

    public static List<String> getUuidFilters(Object unused) {
        return uuidFilters;
    }

    public static List<String> getNameFilters(Object unused) {
        return nameFilters;
    }

    public static BluetoothDeviceInfo getConnectedDevice(Object unused) {
        return connectedDevice;
    }
}
