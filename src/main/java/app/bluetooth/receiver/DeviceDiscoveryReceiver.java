/*
 * Handles Bluetooth system broadcasts. For each found device, it skips addresses already in the
 * shared discovered list, checks the device's UUIDs against optional UUID filters, and checks its
 * name against name filters. A device that passes all three is added to the list and reported to
 * the listener. Discovery finishing and a link disconnect go to the same listener as events 0 and
 * 2, and the other actions are only logged. The filters, the discovered list, the connected device
 * and the listener all live in BluetoothCache, while the last device seen is kept in a field.
 */
package app.bluetooth.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;

import app.LogMessage;
import app.util.StringUtils;
import cache.BluetoothCache;
import bluetooth.BluetoothDeviceInfo;

import java.util.Iterator;

public class DeviceDiscoveryReceiver extends BroadcastReceiver {
    private BluetoothDevice device;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
            // This is a separate if rather than else-if, so this action still runs through the
            // chain below, where no branch matches it.
            BluetoothCache.getListener(null).sendEvent(0, null);
        }
        if ("android.bluetooth.device.action.FOUND".equals(action)) {
            this.device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            // A device is considered only once per discovered list: its address is checked against
            // the entries already collected, so repeated FOUND broadcasts for one device are
            // ignored.
            if (!StringUtils.matchesAnyName(this.device.getAddress(), BluetoothCache.getDiscoveredDevices(null))) {
                StringUtils.logMessage("BlueManager", LogMessage.builder("Found Device>>>Name::").append(this.device.getName()).append(">>>Address::getAddress::").append(this.device.getAddress()).toString());
                boolean fFilterMatch = false;
                // Without a UUID filter every device matches.
                if (BluetoothCache.getUuidFilters(null) != null) {
                    // When UUID filters are set, a device that reports no UUIDs (a null array) is
                    // dropped before any match is logged.
                    ParcelUuid[] uuids = this.device.getUuids();
                    if (uuids == null) {
                        return;
                    }
                    int i = 0;
                    while (i < uuids.length) {
                        StringUtils.logMessage("BlueManager", "i::" + i + ">>>Uuid::" + uuids[i]);
                        i++;
                    }
                    int i2 = 0;
                    // Scans the UUIDs in order and stops at the first one equal, ignoring case, to
                    // any filter string; for example, one matching UUID among three is enough.
                    while (true) {
                        if (i2 < uuids.length) {
                            String uuid = uuids[i2].toString();
                            Iterator it = BluetoothCache.getUuidFilters(null).iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    if (uuid.equalsIgnoreCase((String) it.next())) {
                                        fFilterMatch = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (fFilterMatch) {
                                break;
                            }
                            i2++;
                        } else {
                            break;
                        }
                    }
                } else {
                    fFilterMatch = true;
                }
                StringUtils.logMessage("BlueManager", "fFilterMatch::" + String.valueOf(fFilterMatch));
                if (fFilterMatch && !StringUtils.matchesAnyName(this.device.getAddress(), BluetoothCache.getDiscoveredDevices(null))) {
                    StringUtils.logMessage("BlueManager", "onDeviceDiscovered...");
                    String name = this.device.getName();
                    if (name == null) {
                        StringUtils.logError("BlueManager", LogMessage.builder("设备名称为空...地址::").append(this.device.getAddress()).toString());
                        // An unnamed device falls back to its address with the colons removed, so
                        // a colon-separated address becomes its hex digits run together and the
                        // entry still gets a non-null name.
                        name = this.device.getAddress().replace(":", "");
                        StringUtils.logMessage("BlueManager", "获得设备名称::" + String.valueOf(name));
                    }
                    BluetoothDeviceInfo DeviceInfo = new BluetoothDeviceInfo(name, this.device.getAddress(), "");
                    // Only devices accepted by StringUtils.containsAny against the name filters
                    // are stored and reported as event 1; the rest pass the UUID check but are
                    // left out without notice.
                    if (StringUtils.containsAny(DeviceInfo.getName(), BluetoothCache.getNameFilters(null))) {
                        BluetoothCache.getDiscoveredDevices(null).add(DeviceInfo);
                        BluetoothCache.getListener(null).sendEvent(1, DeviceInfo);
                    }
                }
            }
        } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
            StringUtils.logMessage("BlueManager", "蓝牙连接断开");
            // Event 2 is posted only when a connected device is recorded, and its payload is that
            // cached device, not the device in the broadcast.
            if (BluetoothCache.getConnectedDevice(null) != null) {
                BluetoothCache.getListener(null).postEvent(2, BluetoothCache.getConnectedDevice(null));
            }
        } else if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
            StringUtils.logMessage("BlueManager", "ACTION_BOND_STATE_CHANGED。。。");
            this.device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            this.device.getBondState();
        } else if ("android.bluetooth.adapter.action.SCAN_MODE_CHANGED".equals(action)) {
            StringUtils.logMessage("BlueManager", "ACTION_SCAN_MODE_CHANGED");
        } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            // Logs 0 when the intent carries no state extra.
            StringUtils.logMessage("BlueManager", "ACTION_STATE_CHANGED>>>bleState::" + intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0));
        } else if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(action)) {
            StringUtils.logMessage("BlueManager", "PAIRING_REQUEST...");
            // Integer.MIN_VALUE marks an absent extra for both the variant and the key.
            int type = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_VARIANT", Integer.MIN_VALUE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("type:");
            stringBuilder.append(type);
            int pairingKey = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_KEY", Integer.MIN_VALUE);
            stringBuilder = new StringBuilder();
            stringBuilder.append("pairingKey:");
            stringBuilder.append(pairingKey);
        }
    }
}
