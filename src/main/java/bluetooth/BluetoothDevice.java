/*
 * Holds one remote device's fixed address and a connected flag, which only classes in package
 * bluetooth can set because the field is package-private.
 */
package bluetooth;

/**
 * A remote Bluetooth device as BluetoothConnector knows it: its address and whether a connection
 * to it is up.
 */
public class BluetoothDevice {
    private final String address;
    /**
     * Volatile so a change made on one thread is seen by isConnected on any other.
     */
    volatile boolean connected = false;

    private BluetoothDevice(String address) {
        this.address = address;
    }

    public static BluetoothDevice fromAddress(String address) {
        return new BluetoothDevice(address);
    }

    public String getAddress() {
        return address;
    }

    public boolean isConnected() {
        return connected;
    }
}
