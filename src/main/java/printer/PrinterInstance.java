package printer;

import android.graphics.Bitmap;
import android.os.Handler;

import com.printer.sdk.application.MyApplication;
import com.printer.sdk.serial.SerialPort;

import usb.UsbPort;
import printer.util.Logger;
import printer.util.RasterPrinter;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Singleton front end for an ESC/POS printer that builds command bytes, splits them into chunks
 * for serial or USB links, and reads status replies back through one shared static port;
 * getInstance or openSerialInstance must run first so the port exists, and closePort or a failed
 * openConnection2 clears instance so the next factory call builds a fresh object and port.
 */
public class PrinterInstance {
    /**
     * Static, so every object shares one link; closePort closes it but does not null it, and the
     * next constructor call replaces it.
     */
    private static PrinterPort port;

    public static PrinterInstance instance;
    private String charset = "gb18030";

    int printWidth;
    int offset;
    int pageHeight;
    int timeout;
    private MyApplication application;

    /**
     * The private constructor always binds the shared port to USB; serial connections come only
     * through openSerialInstance.
     */
    private PrinterInstance() {
        Logger.setLevel(Logger.LEVEL_ERROR);
        printWidth = 576;
        offset = 0;
        pageHeight = 440;
        timeout = 1500;

        application = MyApplication.getInstance();
        port = new UsbPort(application);
    }

    /**
     * Lazily creates the USB-backed instance; synchronized so concurrent first calls cannot build
     * two objects and two ports.
     */
    public static synchronized PrinterInstance getInstance() {
        if (instance == null) {
            instance = new PrinterInstance();
        }
        return instance;
    }

    /**
     * Only builds a serial instance when none exists, so if a USB instance is already live the
     * device, baud rate and handler arguments are ignored and that instance is returned.
     */
    public static synchronized PrinterInstance openSerialInstance(File mDevice, int mBaudrate, int flags, int timeout, Handler handler) {
        if (instance == null) {
            instance = new PrinterInstance(mDevice, mBaudrate, flags, timeout, handler);
        }
        return instance;
    }

    /**
     * 描述：关闭连接port(Serial/USB/BT/WIFI).
     **/
    public void closePort() {
        if (port == null) {
            Logger.debug("printer", "close failed! myPrinterPort is null");
        } else {
            port.close();
        }
        // Clearing instance even when port is null makes the next getInstance or
        // openSerialInstance call construct a new object.
        instance = null;
    }

    /**
     * Closes the link only when the port is a UsbPort that reports itself ready; any other port
     * type is left open.
     */
    public void closeUsbIfReady() {
        if (port == null) {
            return;
        }
        if (port instanceof UsbPort) {
            if (((UsbPort) port).isReady()) {
                // This goes through this rather than the static instance field, so it still works
                // after the instance has been cleared.
                closePort();
            }
        }
    }

    /**
     * Same pattern as closeUsbIfReady, but triggered by the USB port's ended state.
     */
    public void closeUsbIfEnded() {
        if (port == null) {
            return;
        }
        if (port instanceof UsbPort) {
            if (((UsbPort) port).isEnded()) {
                closePort();
            }
        }
    }

    /**
     * Hands received USB data to the port; a true result from handleData is treated as the signal
     * to close the link.
     */
    public void sendUsbData(int length, byte[] data) {
        if (port == null) {
            return;
        }
        if (port instanceof UsbPort) {
            if (((UsbPort) port).handleData(length, data)) {
                closePort();
            }
        }
    }

    /**
     * 打印机状态, 根据ESC / POS指令, 查询打印机开关盖状态和缺纸状态
     *
     * @return 0 打印机正常; -1 写入数据失败; -2 打印机缺纸; -3 打印机纸将尽;
     * -4 打印机开盖; -5 读取数据失败;
     */
    public int getCurrentStatus2() {
        // Checks the cover first and returns on the first problem found, so paper state is only
        // queried while the cover reads as closed.
        Logger.info("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() ----begin");
        // 开盖查询
        byte uncapData = queryStatus(2);
        Logger.info("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() 10 04 02 查询打印机开盖状态的返回值 uncapData:" + uncapData);
        // queryStatus encodes its own failures as -2 (send failed) and -1 (no reply); they are
        // mapped here to this method's -1 and -5 codes before any bit test.
        if (uncapData == -2) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() 查询打印机开盖状态：写入数据失败");
            return -1;
        } else if (uncapData == -1) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() 查询打印机开盖状态：读数据失败");
            return -5;
        } else if ((uncapData & 0x4) != 0) {
            Logger.info("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() 查询打印机开盖状态：开盖");
            return -4;
        }
        // 缺纸查询
        byte paperData = queryStatus(4);
        Logger.info("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() 10 04 04 查询打印机纸状态的返回值 paperData" + paperData);
        if (paperData == -2) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() 查询打印机纸状态：写入数据失败");
            return -1;
        } else if (paperData == -1) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() 查询打印机纸状态：读数据失败");
            return -5;
        } else if ((paperData & 0x60) == 0x60) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() 查询打印机纸状态：缺纸");
            return -2;
        } else if ((paperData & 0xC) == 0xC) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() 查询打印机纸状态：纸将尽");
            return -3;
        }
        Logger.info("PrinterInstance", "dev at PrinterInstance.java getCurrentStatus() ----end");
        return 0;
    }

    /**
     * 根据ESC / POS指令(10 04 n), 查询打印机状态
     *
     * @param status 2: 开盖查询; 3: 钱箱查询; 4: 缺纸查询;
     * @return 打印机返回的最后一个字节; -1 未读取到返回或被中断; -2 发送失败;
     */
    public byte queryStatus(int status) {
        Logger.info("PrinterInstance", "dev at PrinterInstance.java getData() ----begin");
        // Builds DLE EOT n (0x10 0x04 n); a status other than 2, 3 or 4 leaves the third byte at
        // 0.
        byte[] cmd = new byte[3];
        cmd[0] = 0x10;
        cmd[1] = 0x04;

        try {
            switch (status) {
                // 钱柜状态
                case 3:
                    cmd[2] = 0x03;
                    break;
                // 盖子状态
                case 2:
                    cmd[2] = 0x02;
                    break;
                // 缺纸状态
                case 4:
                    cmd[2] = 0x04;
                    break;
                default:
                    break;
            }
            int currentStatus = -1;
            // Up to three send attempts; each successful send is followed by up to ten reads 50 ms
            // apart, so one attempt waits roughly half a second for a reply.
            for (int i = 0; i < 3; i++) {
                int sendLength = sendBytes(cmd);

                int readLength = -1;
                // A failed send waits 50 ms and retries; only the third consecutive failure
                // returns -2.
                if (sendLength <= 0) {
                    if (i == 2) {
                        Logger.debug("PrinterInstance", "dev at PrinterInstance.java getData()" +
                                "多次发送失败，sendLength<=0");
                        return -2;
                    } else {
                        Logger.debug("PrinterInstance", "dev at PrinterInstance.java " + "getData() " +
                                "第" + i + "次发送10 04 0" + status + "失败，重新发送");
                        Thread.sleep(50);
                        continue;
                    }
                }

                for (int j = 0; j < 10; j++) {
                    byte[] readBytes = new byte[1024];
                    readLength = readBytes(readBytes);
                    Logger.info("dev ", "dev at PrinterInstance.java getData() 第" + j + "次读取到的数据长度：" + readLength);
                    // The first non-empty read wins, and only its last byte is returned, so
                    // earlier bytes of a multi-byte reply are dropped.
                    if (readLength > 0) {
                        byte[] readBytesStatus = new byte[readLength];
                        System.arraycopy(readBytes, 0, readBytesStatus, 0, readLength);
                        currentStatus = readBytesStatus[readLength - 1];
                        Logger.info("dev ", "dev at PrinterInstance.java getData() 读取到打印机返回：" + currentStatus);
                        return (byte) currentStatus;
                    } else {
                        Thread.sleep(50);
                    }
                }

                // Ten empty reads on the last attempt give -1; earlier attempts fall through and
                // send the command again.
                if (readLength <= 0) {
                    if (i == 2) {
                        Logger.debug("PrinterInstance", "dev at PrinterInstance.java getData() 多次发送成功，但未正" + "常读取到返回，通信异常");
                        return -1;
                    } else {
                        Logger.debug("PrinterInstance", "dev at PrinterInstance.java getData() " + "第" + i + "次发送成功后，10次都未接收到打印机返回，readLength<=0，重新发送");
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java getDatas() Exception! " + "e.getMessage()=" + e.getMessage());
            return -1;
        }
        Logger.info("PrinterInstance", "dev at PrinterInstance.java getData() ----begin");
        return -1;

    }


    /**
     * 描述: 连接打印机.
     **/
    public boolean openConnection2() {

        Logger.info("PrinterInstance", "dev at PrinterInstance.java openConnection() " + " ----begin");
        // Fails without touching instance when no port was created.
        if (port == null) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java openConnection() " + "no init the printer and myPrinterPort is null");
            return false;
        }
        boolean isUsb = false;
        if (port instanceof UsbPort) {
            isUsb = true;
        }

        boolean isOpen = port.open();

        // A failed open drops the singleton so the next factory call builds a new object and port.
        if (!isOpen) {
            instance = null;
        }

        Logger.debug("PrinterInstance", "dev at PrinterInstance.java openConnection() ----end");
        return isOpen;
    }

    /**
     * 打印bitmap
     */
    public void printBitmap(Bitmap bitmap, PrintConfig.Alignment mDefaultAlignment, int mDefaultMaxLength, boolean isUseOldMethod) {

        if (isUseOldMethod) {
            sendBytes(RasterPrinter.toRasterBytes(bitmap, mDefaultAlignment, mDefaultMaxLength));
        } else {
            sendBytes(RasterPrinter.toPrintBytes(bitmap, mDefaultAlignment, mDefaultMaxLength));
        }

    }


    /**
     * Encodes the text with the configured charset (gb18030 by default) and returns sendBytes'
     * result, that is the byte count on success or a negative error.
     */
    public int printString(String cmd) {

        byte[] cmdString = null;
        try {
            if (charset != "") {
                cmdString = cmd.getBytes(charset);
            } else {
                cmdString = cmd.getBytes("gbk");
            }
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            cmdString = cmd.getBytes();
        }

        return sendBytes(cmdString);
    }

    /**
     * Returns -1 without a port, -2 for a null or empty buffer, otherwise whatever the port's read
     * returns.
     */
    public int readBytes(byte[] response) {
        Logger.info("PrinterInstance", "dev at PrinterInstance.java read() " + "-------begin");
        if (port == null) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java read() " + "sendBytesData failed! myPrinterPort is null");
            return -1;
        }
        if (response == null || response.length == 0) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java read() " + "sendBytesData failed! buffer == null || buffer.length == 0");
            return -2;
        }
        Logger.info("PrinterInstance", "dev at PrinterInstance.java read() " + "-------end");
        return port.read(response);
    }

    /**
     * Returns -1 without a port, -2 for null or empty data, -3 when the checked write fails, and
     * otherwise srcData.length, not the count the port reported.
     */
    public int sendBytes(byte[] srcData) {
        Logger.info("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "-------begin");
        if (port == null) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "sendBytesData failed! myPrinterPort is null");
            return -1;
        }

        if (srcData == null || srcData.length == 0) {
            Logger.debug("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "sendBytesData failed! srcData is null or srcData has no srcData!");
            return -2;
        }

        // Serial data goes out in 512-byte chunks with 20 ms pauses; for 1300 bytes, packageCount
        // is 2, two full chunks are sent, then a 276-byte tail.
        if (port instanceof SerialPort) {
            int packageMaxCount = 512;
            int packageCount = srcData.length / packageMaxCount;
            byte[] packageByte = new byte[packageMaxCount];
            // The tail holds the bytes left after the full chunks; when the length is an exact
            // multiple of 512 it is empty and an empty write still follows.
            byte[] endPackageByte = new byte[srcData.length - packageCount * packageMaxCount];
            if (packageCount >= 1) {
                for (int i = 0; i <= packageCount - 1; i++) {
                    System.arraycopy(srcData, i * packageMaxCount, packageByte, 0, packageMaxCount);
                    // Return values of the full-chunk writes are not checked; only the tail write
                    // below can produce -3.
                    port.write(packageByte);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                System.arraycopy(srcData, packageCount * packageMaxCount, endPackageByte, 0, srcData.length - packageCount * packageMaxCount);
                int ret2 = port.write(endPackageByte);
                if (ret2 < 0) {
                    Logger.debug("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "sendBytesData failed! " + "第" + packageCount + "包发送失败");
                    return -3;
                }
            } else {
                int ret2 = port.write(srcData);
                if (ret2 < 0) {
                    Logger.debug("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "sendBytesData failed! " + "SerialPort " + "第" + packageCount + "包发送失败");
                    return -3;
                }
            }
        } else if (port instanceof UsbPort) {
            // USB uses 16 KiB chunks with 5 ms pauses; for 40000 bytes, packageCount is 2 (32768
            // bytes) and the tail is 7232 bytes.
            int packageMaxCount = 16*1024;
            int packageCount = srcData.length / packageMaxCount;
            byte[] packageByte = new byte[packageMaxCount];
            byte[] endPackageByte = new byte[srcData.length - packageCount * packageMaxCount];

            if (packageCount >= 1) {
                for (int i = 0; i <= packageCount - 1; i++) {
                    System.arraycopy(srcData, i * packageMaxCount, packageByte, 0, packageMaxCount);
                    port.write(packageByte);
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                System.arraycopy(srcData, packageCount * packageMaxCount, endPackageByte, 0, srcData.length - packageCount * packageMaxCount);
                int ret2 = port.write(endPackageByte);
                if (ret2 < 0) {
                    Logger.debug("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "sendBytesData failed! " + "USBPort " + "第" + packageCount + "包发送失败");
                    return -3;
                }
            } else {
                int ret2 = port.write(srcData);
                if (ret2 < 0) {
                    Logger.debug("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "sendBytesData failed! " + "USBPort " + "第" + packageCount + "包发送失败");
                    return -3;
                }
            }

        } else {
            int ret = port.write(srcData);
            if (ret < 0) {
                Logger.debug("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "sendBytesData failed! BluetoothPort|WifiPort" + "发送失败");
                return -3;
            }
        }
        Logger.info("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "sendBytesData success!");
        Logger.info("PrinterInstance", "dev at PrinterInstance.java sendBytesData() " + "-------end");
        return srcData.length;
    }

    /**
     * Sends two commands, ESC ! n for font, bold and underline bits, then GS ! n for the size
     * multipliers.
     */
    public void setFontStyle(int fontSize, int heightFontZoom, int widthFontZoom, int emphasized, int underline) {
        // 字符模式设置——ESC ! n
        fontSize = fontSize == 0 ? 0 : fontSize;
        // Any fontSize other than 1 becomes 0; emphasized and underline likewise become 0 unless
        // exactly 1.
        fontSize = fontSize == 1 ? 1 : 0;
        emphasized = emphasized == 1 ? 1 : 0;
        underline = underline == 1 ? 1 : 0;
        byte value = (byte) 0;
        // Bit 0 is the font, bit 3 emphasis and bit 7 underline; fontSize 1, emphasized 1 and
        // underline 1 give 0x01 | 0x08 | 0x80 = 0x89.
        value |= (byte) (fontSize << 0);
        value |= (byte) (emphasized << 3);
        value |= (byte) (underline << 7);
        byte[] cmd = new byte[3];
        cmd[0] = 0x1B;
        cmd[1] = 0x21;
        cmd[2] = value;
        sendBytes(cmd);

        // Multipliers outside 0 to 7 are reset to 0, which keeps each within its 3-bit field.
        heightFontZoom = valueCheck(heightFontZoom) ? 0 : heightFontZoom;
        widthFontZoom = valueCheck(widthFontZoom) ? 0 : widthFontZoom;

        // 字体倍数——GS ! n
        byte value1 = 0;
        // Height goes in the upper nibble and width in the lower one; height 1 and width 2 give
        // 0x12.
        value = (byte) (value1 | (heightFontZoom << 4) | widthFontZoom);
        byte[] cmd1 = new byte[3];
        cmd1[0] = (byte) 0X1D;
        cmd1[1] = (byte) 0X21;
        cmd1[2] = value;
        sendBytes(cmd1);
    }

    /**
     * Returns true when the value falls outside 0 to 7, meaning it must be replaced.
     */
    private boolean valueCheck(int value) {
        if ((value < 0) | (value > 7)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Public, so it bypasses the singleton and replaces the shared port for every object; the
     * timeout argument is passed to SerialPort while the timeout field is still set to 1500.
     */
    public PrinterInstance(File mDevice, int mBaudrate, int flags, int timeout, Handler handler) {
        Logger.setLevel(Logger.LEVEL_ERROR);

        printWidth = 576;
        offset = 0;
        pageHeight = 440;
        this.timeout = 1500;

        try {
            port = new SerialPort(mDevice, mBaudrate, flags, timeout, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ESC @ resets the printer's modes, so font or alignment settings sent earlier do not carry
     * over.
     */
    public void initPrinter() {
        // ESC @ 初始化打印机
        byte[] init = new byte[]{(byte) 0x1B, (byte) 0x40};
        sendBytes(init);
    }

    /**
     * 发送控制命令
     */
    public void sendControlCommand(int control, int value) {
        // Every command is three bytes, control code and value; an unrecognised control leaves the
        // first two bytes 0 and still sends them with the value.
        byte[] cmd = new byte[3];
        switch (control) {
            // ESC J n feeds the paper n dots.
            case 0:
                cmd[0] = (byte) 0X1B;
                cmd[1] = (byte) 0X4A;
                break;
            // ESC d n feeds the paper n lines.
            case 1:
                cmd[0] = (byte) 0X1B;
                cmd[1] = (byte) 0X64;
                break;
            // ESC V with value as its parameter.
            case 4:
                cmd[0] = (byte) 0X1B;
                cmd[1] = (byte) 0X56;
                break;
            // ESC SP n sets the space to the right of each character.
            case 11:
                cmd[0] = (byte) 0X1B; // 空格
                cmd[1] = (byte) 0X20;
                break;
            // ESC a n sets alignment, 0 left, 1 centre, 2 right; anything else falls back to left.
            case 13:
                cmd[0] = (byte) 0X1B;
                cmd[1] = (byte) 0X61;

                if ((value > 2) || (value < 0)) {
                    value = 0;
                }
                break;
        }
        // Values above 255 are truncated to their low byte by the cast, so 256 is sent as 0.
        cmd[2] = (byte) value;

        sendBytes(cmd);
    }


}
