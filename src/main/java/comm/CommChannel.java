/*
 * Declares the calls a card-reader transport offers, from setup with a Context and connecting with
 * a string, through byte-range reads and writes, to clearing, stopping and closing.
 */
package comm;

import android.content.Context;

/**
 * 读卡器数据通道（蓝牙、BLE、音频、USB HID）。read 不阻塞，没有数据时返回 0。
 */
public interface CommChannel {
    void init(Context context);

    boolean connect(String connectInfo);

    boolean isConnected();

    int available();

    int read(byte[] buffer, int offset, int byteCount);

    int write(byte[] buffer, int offset, int byteCount);

    void clearReceiveBuffer();

    void stop();

    void close();
}
