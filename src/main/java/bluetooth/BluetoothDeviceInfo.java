/*
 * An immutable record of one found device: name, address and extra info are fixed at construction,
 * and nothing checks them, so any may be null.
 */
package bluetooth;

/**
 * 搜索到的蓝牙设备：名称、地址和附加信息
 */
public class BluetoothDeviceInfo {
    private final String name;
    private final String address;
    private final String info;

    public BluetoothDeviceInfo(String name, String address, String info) {
        this.name = name;
        this.address = address;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getInfo() {
        return info;
    }
}
