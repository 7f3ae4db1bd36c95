/*
 * Opens a classic Bluetooth RFCOMM socket to a device. connect tries four ways in turn: insecure
 * SPP, secure SPP, RFCOMM channel 1, and an insecure RFCOMM socket on the static channel. It
 * returns the first socket that connects, or null. Each helper creates its socket by reflection on
 * BluetoothDevice, calls ThreadUtil.prepareConnect, sleeps the given delay and then connects. A
 * failure closes the socket and yields null.
 */
package comm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import util.ThreadUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class BluetoothSocketConnector {
    /**
     * The standard Serial Port Profile service UUID.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Mutable channel used only by the fourth fallback in connect.
     */
    static int channel = 1;

    /**
     * Each attempt is given a 3000 ms delay, so a device that refuses every method can cost four
     * such waits, about 12 s, plus connect time.
     */
    public static BluetoothSocket connect(BluetoothDevice device) {
        BluetoothSocket sock;
        //try to connect:
        //1.by insecure spp
        sock = connectInsecureSpp(device, SPP_UUID, 3000);
        if (sock == null) {
            //2.by secure spp
            sock = connectSecureSpp(device, SPP_UUID, 3000);
        }
        if (sock == null) {
            //3.by rfcomm channel
            sock = connectRfcommChannel(device, 3000);
        }
        if (sock == null) {
            //4.by insecure rfcomm channel
            sock = connectInsecureChannel(device, channel, 3000);
        }
        return sock;
    }

    /**
     * Always opens RFCOMM channel 1; delayMs is only the wait before connecting.
     */
    public static BluetoothSocket connectRfcommChannel(BluetoothDevice device, int delayMs) {
        BluetoothSocket sock = null;
        try {
            // A creation failure is printed and leaves sock null; the sock.connect() below then
            // throws NullPointerException, which the outer catch handles, so null is returned.
            sock = createSocketByChannel(device, 1);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            ThreadUtil.prepareConnect();
            try {
                // An interrupt during the sleep is caught here, so connect is skipped and the
                // unconnected socket is returned rather than null.
                Thread.sleep(delayMs);
                sock.connect();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sock.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            }
            sock = null;
        }
        return sock;
    }

    /**
     * Same flow as connectRfcommChannel, but with an insecure socket on the given channel.
     */
    public static BluetoothSocket connectInsecureChannel(BluetoothDevice device, int channel, int delayMs) {
        BluetoothSocket sock = null;
        try {
            sock = createInsecureSocketByChannel(device, channel);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            ThreadUtil.prepareConnect();
            try {
                Thread.sleep(delayMs);
                sock.connect();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sock.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            }
            sock = null;
        }
        return sock;
    }

    /**
     * getMethod finds only public methods and throws NoSuchMethodException when the device class
     * lacks one.
     */
    private static BluetoothSocket createInsecureSocketByUuid(BluetoothDevice device, UUID uuid) throws
            NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method m = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
        BluetoothSocket sock = ((BluetoothSocket) m.invoke(device, uuid));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("createInsecureRfcommSocketToServiceRecord:");
        stringBuilder.append(sock);
        return sock;
    }

    public static BluetoothSocket connectInsecureSpp(BluetoothDevice device, UUID uuid, int delay) {
        BluetoothSocket sock = null;
        try {
            sock = createInsecureSocketByUuid(device, uuid);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            ThreadUtil.prepareConnect();
            try {
                // Unlike the other helpers, the sleep and connect run only when a socket was
                // created, so a creation failure returns null without waiting.
                if (sock != null) {
                    Thread.sleep(delay);
                    sock.connect();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sock.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            }
            sock = null;
        }
        return sock;
    }

    private static BluetoothSocket createInsecureSocketByChannel(BluetoothDevice device, int channel) throws
            NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Integer.TYPE matches the int parameter of the reflected method.
        Method m = device.getClass().getMethod("createInsecureRfcommSocket", Integer.TYPE);
        BluetoothSocket sock = ((BluetoothSocket) m.invoke(device, channel));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("createInsecureRfcommSocketMethod:");
        stringBuilder.append(sock);
        return sock;
    }

    private static BluetoothSocket createSocketByUuid(BluetoothDevice device, UUID uuid) throws
            NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method m = device.getClass().getMethod("createRfcommSocketToServiceRecord", UUID.class);
        BluetoothSocket sock = ((BluetoothSocket) m.invoke(device, uuid));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("createRfcommSocketToServiceRecord:");
        stringBuilder.append(sock);
        return sock;
    }

    /**
     * Secure counterpart of connectInsecureSpp; here the sleep runs even when socket creation
     * failed.
     */
    public static BluetoothSocket connectSecureSpp(BluetoothDevice device, UUID uuid, int delay) {
        BluetoothSocket sock = null;
        try {
            sock = createSocketByUuid(device, uuid);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            ThreadUtil.prepareConnect();
            try {
                Thread.sleep(delay);
                sock.connect();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sock.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            }
            sock = null;
        }
        return sock;
    }

    /**
     * Reflective lookup of createRfcommSocket by channel number, used by connectRfcommChannel.
     */
    private static BluetoothSocket createSocketByChannel(BluetoothDevice device, int channel) throws
            NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method m = device.getClass().getMethod("createRfcommSocket", Integer.TYPE);
        BluetoothSocket sock = ((BluetoothSocket) m.invoke(device, channel));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("createRfcommSocketMethod:");
        stringBuilder.append(sock);
        return sock;
    }
}
