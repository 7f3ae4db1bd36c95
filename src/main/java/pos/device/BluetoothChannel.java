/*
 * Serves as one lazily created Bluetooth transport for POS commands. init builds the connector and
 * registers this object for both connection and data callbacks, and setDeviceAddress picks the
 * device. open starts a connection and polls the state that the callbacks set, and write sends
 * bytes after clearing the receive buffer. onDataReceived appends incoming chunks to a shared 10
 * KB buffer, which read polls until it holds one whole 'M'-framed response. close raises the
 * need-quit flag so the polling loops stop, while release disconnects, unregisters and drops the
 * connector, so init must run again before further use.
 */
package pos.device;

import android.content.Context;

import com.gardazo.xpos.DataUtil;
import com.gardazo.xpos.PosChannel;

public class BluetoothChannel extends PosChannel implements bluetooth.BluetoothConnector.ConnectListener, bluetooth.BluetoothConnector.DataListener {
    /**
     * Static, so it reflects the last open or close on the shared instance; isConnected reports
     * it.
     */
    private static boolean connected = false;
    private static BluetoothChannel instance = null;
    private bluetooth.BluetoothConnector connector;
    private bluetooth.BluetoothDevice device;
    private String address = "";
    /**
     * Set only by a write that reached the connector; readResponse returns an empty array at once
     * while it is false, so a read with no write before it never waits.
     */
    private boolean writing = false;
    private Object lock = new Object();
    /**
     * Set by onConnected and onConnectFailed and polled by open, which resets it to connecting
     * before each attempt.
     */
    private ConnectState connectState = ConnectState.connecting;
    /**
     * onDataReceived appends here at index available, and readResponse parses from index 0.
     */
    private final byte[] buffer = new byte[1024*10];
    /**
     * Count of valid bytes in buffer; clearBuffer sets it back to zero before every write.
     */
    private int available = 0;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static BluetoothChannel getInstance() {
        if (instance == null) {
            instance = new BluetoothChannel();
        }
        return instance;
    }

    private BluetoothChannel() {
    }

    // Waits until a complete 'M'-framed response is in the buffer; returns an empty array otherwise
    private byte[] readResponse() {
        byte[] temp = new byte[0];
        try {
            if (!writing) {
                return temp;
            }
            int lastAvailable = 0;
            // Polls without sleeping until a result is decided, release nulls the connector, or
            // the need-quit flag is set.
            while (connector != null) {
                int currentAvailable = available;
                if (currentAvailable > 0 && currentAvailable != lastAvailable) {
                    byte[] temp3 = new byte[currentAvailable];
                    System.arraycopy(buffer, 0, temp3, 0, currentAvailable);
                }
                if (currentAvailable > 3) {
                    if (buffer[0] != (byte) 'M') {
                        return temp;
                    }
                    // The expected total is the two bytes after 'M' read as a big-endian count,
                    // plus four; bytes 0x01 0x02 give 256 + 2 + 4 = 262, and a low byte 0xC8 reads
                    // as -56, which the +256 turns into 200.
                    int templ = buffer[2];
                    if (templ < 0) {
                        templ += 256;
                    }
                    templ += buffer[1] * 256;
                    templ += 4;
                    // Only an exact match returns data; more bytes than announced gives an empty
                    // array, and fewer bytes keep the loop polling.
                    if (templ == currentAvailable) {
                        temp = new byte[currentAvailable];
                        System.arraycopy(buffer, 0, temp, 0, currentAvailable);
                        return temp;
                    } else if (templ < currentAvailable) {
                        return temp;
                    }
                }
                if(isNeedQuit()){
                    Logger.logWarn("[VPosBluetooth_4mode--]read >> isNeedQuit");
                    return new byte[0];
                }
                lastAvailable = currentAvailable;
            }
            Logger.logDebug("[VPosBluetooth_4mode--]read >> is not connected");
            return temp;
        } catch (Exception e) {
            temp = new byte[0];
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Does nothing unless both a connector and a device exist; it pauses 100 ms before and 300 ms
     * after disconnecting, and nulls device so setDeviceAddress can accept a new address.
     */
    private void disconnectBt() {
        Logger.logDebug( ">>>>>>>>>>>>disconnectbt");
        if (connector == null){
            return;
        }
        if (device != null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            connector.disconnect(device);
            Logger.logDebug( "disconnect bt success ");
            device = null;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean init(Context context) {
        // An existing connector is reused, so a second init keeps it; after release the next init
        // builds a fresh one.
        if (connector == null) {
            connector = new bluetooth.BluetoothConnector(context);
        }
        connector.registerConnectListener(this);
        connector.registerDataListener(this);
        return true;
    }

    @Override
    protected boolean isConnected() {
        return connected;
    }

    @Override
    protected void release() {
        disconnectBt();
        if (connector!=null){
            try {
                connector.unregisterConnectListener(this);
                connector.unregisterDataListener(this);
                connector.close();
            } catch (Exception e) {
            }
        }
        connector = null;
    }

    @Override
    protected void setDeviceAddress(String address) {
        // Ignored while a device is already held, so a new address takes effect only after
        // disconnectBt has cleared device.
        if (device == null) {
            device = bluetooth.BluetoothDevice.fromAddress(address);
            this.address = address;
        }
    }

    @Override
    protected String getAddress() {
        return  address;
    }

    @Override
    public void close() {
        // The quit flag ends the wait loops in open and readResponse; the link itself stays up
        // until release.
        setNeedQuit(true);
        if (connected) {
            synchronized (lock) {
                connected = false;
            }
        }
    }

    @Override
    public boolean open() {
        setNeedQuit(false);
        Logger.logInfo("open +++++++++++++++++++++++++++=");
        // Requires init and setDeviceAddress first, since connector and device are used without
        // null checks; an already connected device returns true at once.
        if(device.isConnected()){
            Logger.logInfo("true+++++++++++++++++++++++++++=");
            connected = true;
            return true;
        }
        connectState = ConnectState.connecting;
        if(connector.connect(device)){
            int waitTime= 0;
            // Each pass sleeps about 1 ms, and the counter stops after 30000 passes, so the wait
            // lasts at least about 30 s; a callback result or close ends it sooner.
            while (true){
                if(connectState == ConnectState.success){
                    connected = true;
                    Logger.logInfo("success :connectstate+++++++++++++++++++++++++++=");
                    break ;
                }else if(connectState == ConnectState.fail){
                    Logger.logInfo("fail :connectstate+++++++++++++++++++++++++++=");
                    connected = false;
                    break ;
                }
                if(isNeedQuit()){
                    connected = false;
                    break;
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                waitTime++;
                if(waitTime>1000*30){
                    connected = false;
                    break;
                }
            }
        }
        else {
            Logger.logDebug( "Please Enable Bluetooth or InValid Bluetooth address");
            connected = false;
        }
        return connected;
    }

    @Override
    public void onConnected(bluetooth.BluetoothDevice device) {
        connectState = ConnectState.success;
    }

    @Override
    public void onConnectFailed(bluetooth.BluetoothDevice device,String error) {
        connectState = ConnectState.fail;
    }

    @Override
    public void onDisconnected(bluetooth.BluetoothDevice device) {

    }

    @Override
    public void onReady() {
    }

    @Override
    protected void clearBuffer() {
        // Zeroing the first four bytes removes a stale 'M' header, so readResponse cannot match
        // the previous reply before new data arrives.
        available = 0;
        for(int i = 0 ; i < 4 ;i++){
            buffer[i] = 0;
        }
    }

    @Override
    public byte[] read() {
        return readResponse();
    }

    @Override
    public void write(byte[] data) {
        Logger.logDebug( "Write:" + DataUtil.byteArrayToHex(data));
        Logger.logInfo( "VPosBluetooth_4mod: read_buf(Write:" + DataUtil.byteArrayToHex(data));
        // The buffer is emptied and writing lowered before sending, so reply bytes belong to this
        // command; writing goes back up only when a connector and device exist.
        clearBuffer();
        writing = false;

        if(connector == null || device == null ){return;}
        writing = true;
        connector.write(device,data,data.length);
    }

    @Override
    public void onWriteFailed(bluetooth.BluetoothDevice device, String error) {
        Logger.logInfo("VPosBluetooth_4mod: onWriteFailed");
    }

    @Override
    public void onDataReceived(bluetooth.BluetoothDevice device, byte[] buffer, int length) {
        int readbuffsize = 1024*10;
        Logger.logInfo( "VPosBluetooth_4mod: read_buf(" + readbuffsize + ") index out size: " + (available + length));
        // A chunk that would go past 10240 bytes is dropped whole, not truncated, and available
        // stays unchanged.
        if (available + length <= readbuffsize){
             System.arraycopy(buffer, 0, this.buffer, available, length);
            available += length;
            Logger.logDebug( "MESSAGE_READ" + available);
        }
    }

    @Override
    public void onError(bluetooth.BluetoothDevice device, String error) {
    }

    private enum ConnectState{
        noconnect,connecting,fail,success
    }
}
