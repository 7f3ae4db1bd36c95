/*
 * Runs a framed command-and-reply exchange with the device over one of four interchangeable
 * channels. init picks the channel for the requested mode, initialises it and starts a background
 * thread that reassembles incoming "MF" frames. Frames answering the last sent command go into
 * recvQueue; the rest are dispatched as device notifications. sendAndReceive writes a built frame
 * in chunks, then polls recvQueue until the matching answer arrives, or until a cancel, a
 * disconnect or the timeout. communicateOnce and its wrappers build a MessageSend, run that
 * exchange under the class lock and wrap the result in a MessageRecv.
 */
package app.message;

import android.content.Context;

import com.mf.mpos.message.comm.CommUsbHid;
import com.mf.mpos.pub.CommEnum.COMMRET;
import com.mf.mpos.pub.CommEnum.CONNECTMODE;
import com.mf.mpos.pub.Controler;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

import audio.AudioRecorder;
import app.codec.BcdTlvUtils;
import comm.AudioCommChannel;
import comm.BleCommChannel;
import comm.BluetoothTransport;
import comm.CommChannel;

/**
 * 通讯接口：
 *   init / connect / destroy / send / sendAndReceive / getConnectMode
 */
public class MessageComm {

    static String TAG = "MessageComm";

    /**
     * One instance per channel type is created when the class loads; init only switches transport
     * among them, so the same object is reused each time its mode is selected.
     */
    static CommChannel bluetooth = new BluetoothTransport();
    static CommChannel audio = new AudioCommChannel();
    static CommChannel ble = new BleCommChannel();
    static CommChannel hid = new CommUsbHid();
    // 当前使用的通讯通道
    static CommChannel transport = bluetooth;
    /**
     * True once transport.init has run; destroy clears it so the next init initialises whichever
     * channel is current.
     */
    static boolean initialized = false;

    /**
     * The Context from the last init; passing a different one makes init tear everything down
     * first. appContext holds its application context.
     */
    static Context context = null;
    public static Context appContext = null;

    /**
     * The receive thread and its stop flag: destroy sets stopping and joins the thread, and init
     * clears the flag before starting a new one.
     */
    private static Thread worker = null;
    private static boolean stopping = false;

    // ========================================================================
    // 错误码
    // ========================================================================

    enum CommError {
        /**
         * Negative codes returned in place of a length, so any result below zero is an error;
         * toCommResult turns them into COMMRET values.
         */
        CONNECTERROR(-1),
        SENDERROR(-2),
        RECVTIMEOUTERROR(-3),
        USERCANCELERROR(-4),
        DISCONNECTERROR(-5),
        OTHERERROR(-7);

        private int code;

        private CommError(int c) {
            code = c;
        }

        public int getCode() {
            return code;
        }
    }

    // ========================================================================
    // 接收线程
    //
    // 按 "MF" 帧头解析数据帧：序号与当前发送序号匹配的应答放入 recvQueue，
    // 其余作为设备通知在此处理：
    //   0x1DAB — GBK 文本通知
    //   0x800A — 刷卡步骤通知，通过 onstep 回调上报
    //   0x9015 — 设备事件，通过 waitEvnet 回调上报
    // ========================================================================

    private static Runnable recvLoop = new Runnable() {
        public void run() {
            // The buffer and both counters live across loop passes, so a frame that arrives in
            // pieces is completed over several passes: RecvLen counts the bytes held so far, and
            // DataLen is the full frame size once known.
            byte[] data = new byte[4096];
            int DataLen = 0, RecvLen = 0;

            // Runs until destroy sets stopping; while the channel is disconnected a pass does
            // nothing beyond its final pause.
            while (!stopping) {
                if (transport.isConnected()) {
                    try {
                        if (transport.available() > 0) {
                            MessageRecv ret;
                            int type;
                            boolean isid = true;
                            // 帧头 0x4D 0x46，不匹配的字节被丢弃
                            if (RecvLen == 0
                                    && transport.read(data, 0, 1) == 1 && data[0] == (byte) 0x4D
                                    && transport.read(data, 1, 1) == 1 && data[1] == (byte) 0x46) {
                                // Header found: the frame restarts with 'M' and 'F' already in
                                // data[0..1]. Each header byte is read singly, so a stray byte
                                // costs one read and the search goes on next pass.
                                DataLen = 0;
                                RecvLen = 2;
                            }

                            // Reads the two length bytes; a short read leaves RecvLen at 2 or 3,
                            // and the rest is requested on a later pass.
                            if (RecvLen >= 2 && RecvLen < 4) {
                                int dlt = 4 - RecvLen;
                                RecvLen += transport.read(data, RecvLen, dlt);

                                if (RecvLen == 4) {
                                    // The length bytes are BCD: each is printed as two hex digits
                                    // and parsed as decimal, so 0x01 0x23 gives 100 + 23 = 123
                                    // body bytes, and adding header, length, terminator and
                                    // checksum makes DataLen 129. A non-BCD byte such as 0x1A
                                    // throws; the handler below pauses, and the next pass with
                                    // input finds DataLen 0 below RecvLen 4 and discards the
                                    // frame.
                                    String slen = String.format("%02X",
                                            new Object[]{Integer.valueOf(data[2] & 0xFF)});
                                    int mlen = Integer.parseInt(slen) * 100;
                                    String sdata = String.format("%02X", new Object[]{
                                            Integer.valueOf(data[3] & 0xFF)});
                                    mlen += Integer.parseInt(sdata);
                                    mlen += 2; // add 0x4d 0x46
                                    mlen += 2; // add 2 byte len
                                    mlen += 1; // add xor byte
                                    mlen += 1; // add end 0x02
                                    DataLen = mlen;
                                }
                            }

                            // 帧长度超出接收缓冲区或无法解析时丢弃该帧
                            if (RecvLen >= 4 && (DataLen < RecvLen || DataLen > data.length)) {
                                // Resetting both counters makes the next pass hunt for a new
                                // header; the remaining bytes of the dropped frame are then
                                // skipped as non-header bytes.
                                RecvLen = 0;
                                DataLen = 0;
                            }

                            if (RecvLen >= 4) {
                                // Requests only the bytes still missing, so a read never runs into
                                // the next frame; the frame is handled once RecvLen reaches
                                // DataLen.
                                int dlt = DataLen - RecvLen;
                                RecvLen += transport.read(data, RecvLen, dlt);
                                if (RecvLen == DataLen) {
                                    // data[7] is the sequence byte, and a reply carries the sent
                                    // sequence plus one. The sent value tops out at 0x7F, whose
                                    // reply 0 can never equal the int 128, hence the explicit case
                                    // below.
                                    isid = (MessageSend.sequence + 1 == data[7]);

                                    if (MessageSend.sequence == 0x7f && data[7] == 0) {
                                        isid = true;
                                    }
                                    new StringBuilder().append("MessageSend.ID:").append(MessageSend.sequence);
                                    new StringBuilder().append("isid:").append(isid);
                                    // A matching reply is copied out because data is reused for
                                    // the next frame, then queued for waitForResponse on the
                                    // caller's thread.
                                    if (isid) {
                                        QueuedMessage qmsg = new QueuedMessage();
                                        qmsg.data = new byte[RecvLen];
                                        qmsg.length = RecvLen;
                                        BcdTlvUtils.copyMem(qmsg.data, data, RecvLen);
                                        new StringBuilder().append("queueMessage data:").append(qmsg.length);
                                        recvQueue.add(qmsg);
                                    } else {
                                        // Other frames are decoded from a private copy; the
                                        // response code sits in bytes 5 and 6, and the payload
                                        // cursor of MessageRecv starts at offset 10.
                                        byte[] rBuff = new byte[RecvLen];
                                        System.arraycopy(data, 0, rBuff, 0, RecvLen);
                                        ret = new MessageRecv(rBuff, rBuff.length);
                                        type = ret.getRespCode();

                                        if (type != 0x1DAB) {
                                            BcdTlvUtils.dumpHex(TAG, "handlerecv:", data, RecvLen);
                                        }

                                        switch (type) {
                                            case 0x1DAB:// text notify message
                                                String st = new String(ret.readLengthPrefixed(), Charset.forName("GBK"));
                                                break;
                                            case 0x800A:// for rf real time step message
                                                // The step code is the first payload byte, data[10],
                                                // passed unchanged to the registered listener.
                                                byte action = ret
                                                        .readByte();
                                                if (Controler.onstep != null) {
                                                    Controler.onstep
                                                            .onStep(action);
                                                }
                                                break;
                                            case 0x9015:
                                                if (Controler.waitEvnet != null) {
                                                    // Reads the two event bytes at data[10] and data[11]
                                                    // from the shared buffer before RecvLen is reset,
                                                    // and reports them as unsigned values 0..255.
                                                    MessageRecv evnet = new MessageRecv(data, RecvLen);
                                                    byte s =
                                                            evnet.readByte();
                                                    byte e =
                                                            evnet.readByte();
                                                    Controler.waitEvnet.onEvent(s & 0xFF, e & 0xFF);
                                                }
                                                break;
                                        }
                                    }

                                    // Reset after every complete frame, matching or not, so the
                                    // next pass looks for a fresh header.
                                    RecvLen = 0;
                                    DataLen = 0;
                                }
                            }
                        } else {
                            Thread.sleep(10L);
                        }
                    } catch (Exception e) {
                        // Read failures, including the length parse above, are absorbed here with
                        // a 300 ms back-off so the thread keeps running; the partial frame state
                        // is kept and sorted out by the checks above.
                        new StringBuilder().append("socket read fail.").append(e.getMessage());
                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                BcdTlvUtils.sleep(10L);
            }
        }

    };

    // ========================================================================
    // 用户取消标志
    // ========================================================================

    public static volatile boolean cancelled = false;

    // 在 recvQueue 中等待与当前序号匹配的应答
    private static int waitForResponse(int deadlineMs, byte[] dst) {
        boolean isid;
        long stime = System.currentTimeMillis();

        int timeout = deadlineMs;

        // The deadline counts from entry; cancelled and the connection state are checked on every
        // poll as well, so either ends the wait early.
        while (System.currentTimeMillis() - stime < timeout && cancelled == false
                && transport.isConnected()) {

            if (!recvQueue.isEmpty()) {
                QueuedMessage qmsg = recvQueue.poll();
                // The sequence is checked again because the queue may hold a reply captured for an
                // earlier command whose sequence has since moved on. Such a message is still
                // copied into dst, then dropped, and waiting goes on. dst must hold the longest
                // frame, up to 4096 bytes.
                isid = (MessageSend.sequence + 1 == qmsg.data[7]);
                BcdTlvUtils.copyMem(dst, qmsg.data, qmsg.length);
                if (MessageSend.sequence == 0x7f && qmsg.data[7] == 0) {
                    isid = true;
                }
                if (isid) {
                    return qmsg.length;
                }
            }

            BcdTlvUtils.sleep(10L);
            continue;
        }

        new StringBuilder().append("ReceiveData_wait isCancel:").append(cancelled);
        // Outcome precedence: cancel first, then disconnect, and only otherwise timeout; a cancel
        // that coincides with a disconnect still reports USERCANCELERROR (-4).
        if (cancelled == true) {
            return CommError.USERCANCELERROR.getCode();
        }

        if (transport.isConnected() == false) {
            return CommError.DISCONNECTERROR.getCode();
        }

        return CommError.RECVTIMEOUTERROR.getCode();
    }

    // ========================================================================
    // 底层发送
    //
    // 分块发送：每次最多 128 字节，整块写出后休眠 100ms。
    // ========================================================================

    /**
     * 分块发送
     *
     * @param data 要发送的数据
     * @param len  数据长度
     * @return 已成功写出的字节数；失败时返回负错误码
     */
    public static synchronized int send(byte[] data, int len) {
        // Takes the same lock as sendAndReceive, so a plain send cannot interleave its chunks with
        // a command that is awaiting its reply.
        synchronized (MessageComm.class) {
            try {
                transport.clearReceiveBuffer();   // 清除残余数据
                int sendLen = 0;
                long t = System.currentTimeMillis();

                // Writes at most 128 bytes per call and pauses 100 ms after each chunk that is not
                // the last; for len 300 that is 128, 128 and 44 bytes with two pauses. If writes
                // stall, the loop gives up after 10 s, and the count mismatch below returns
                // SENDERROR (-2).
                while (sendLen < len && (System.currentTimeMillis() - t) < 10_000L) {
                    int remaining = len - sendLen;
                    int chunk = remaining > 128 ? 128 : remaining;
                    int written = transport.write(data, sendLen, chunk);
                    sendLen += written;
                    if (remaining > 128) {
                        BcdTlvUtils.sleep(100L);
                    }

                }

                if (sendLen != len) {
                    return CommError.SENDERROR.getCode();
                }
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                if (Controler.openlog) {
                    BcdTlvUtils.dumpHex(TAG, "MFM60SEND(" + sdf.format(new Date()) + "):", data, len);
                }
                return sendLen;

            } catch (Exception e) {
                // Any exception from the channel ends as OTHERERROR (-7).
                e.printStackTrace();
            }
            return CommError.OTHERERROR.getCode();

        }

    }

    // ========================================================================
    // 发送并等待应答
    //
    // 分块发送：每次最多 256 字节，整块写出后休眠 100ms。
    // 发送完成后在 recvQueue 中等待对应 sequence 的应答包，超时则返回 RECVTIMEOUT。
    // ========================================================================

    /**
     * 发送命令并等待应答
     *
     * @param data      要发送的命令数据
     * @param len       数据长度
     * @param respData  接收应答的缓冲区
     * @param timeoutMs 超时时间（毫秒）
     * @return 应答数据长度；超时/失败时返回负错误码
     */
    public static synchronized int sendAndReceive(byte[] data, int len, byte[] respData,
                                                  int timeoutMs) {
        synchronized (MessageComm.class) {
            // Clears a cancel left over from earlier, so only a cancel raised while this call runs
            // aborts it.
            setCancelled(false);

            try {
                int totalWritten = 0;

                transport.clearReceiveBuffer();
                long t = System.currentTimeMillis();
                long sendT = System.currentTimeMillis();


                // Chunks like send but in 256-byte pieces: a 600-byte frame goes out as 256, 256
                // and 88 with two 100 ms pauses. The 10 s cap covers writing only; the reply wait
                // has its own timeoutMs.
                while (totalWritten < len && (System.currentTimeMillis() - sendT) < 10_000L) {
                    int remaining = len - totalWritten;
                    int toWrite = remaining > 256 ? 256 : remaining;
                    int written = transport.write(data, totalWritten, toWrite);
                    totalWritten += written;

                    if (remaining > 256) {
                        BcdTlvUtils.sleep(100L);
                    }
                }

                if (totalWritten != len) {
                    return CommError.SENDERROR.getCode();
                }
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                if (Controler.openlog) {
                    BcdTlvUtils.dumpHex(TAG, "MFM60SEND(" + sdf.format(new Date()) + "):", data, len);
                }
                // The reply is taken from recvQueue, where recvLoop puts it, not read from the
                // channel here.
                int recvLen = waitForResponse(timeoutMs, respData);
                if (recvLen > 0) {
                    if (Controler.openlog) {
                        BcdTlvUtils.dumpHex(TAG, "MFM60RECV(" + sdf.format(new Date()) + "):", respData, recvLen);
                    }
                }
                t = System.currentTimeMillis() - t;
                // Throughput in bytes per second over the whole call, with Math.max avoiding
                // division by zero when it takes under 1 ms: 20 sent plus 30 received in 250 ms
                // gives 200.
                String d = String.format("t=%d sendlen=%d recvlen=%d  d= %d ", t, len, recvLen, (len + recvLen) * 1000 / Math.max(t, 1));
                new StringBuilder().append(d);

                return recvLen;


            } catch (Exception e) {
                e.printStackTrace();
                return CommError.OTHERERROR.getCode();

            }

        }

    }

    // ========================================================================
    // 将负数错误码映射为 COMMRET
    // 类型转换方法：将底层返回的负数错误码映射为上层 CommRet 枚举值
    // ========================================================================

    public static COMMRET toCommResult(int i) {
        // SENDERROR (-2) and DISCONNECTERROR (-5) both map to CONNDISCONNECT; OTHERERROR (-7) and
        // any unlisted code fall through to OTHERERR.
        if (i == CommError.CONNECTERROR.getCode()) {
            return COMMRET.CONNFAIL;
        } else if (i == CommError.SENDERROR.getCode()) {
            return COMMRET.CONNDISCONNECT;
        } else if (i == CommError.RECVTIMEOUTERROR.getCode()) {
            return COMMRET.TIMEOUT;
        } else if (i == CommError.USERCANCELERROR.getCode()) {
            return COMMRET.CANCEL;
        } else if (i == CommError.DISCONNECTERROR.getCode()) {
            return COMMRET.CONNDISCONNECT;
        }

        return COMMRET.OTHERERR;
    }

    // ========================================================================
    // 连接模式查询
    // ========================================================================

    public static CONNECTMODE getConnectMode() {
        // The mode is read back from the runtime class of transport; anything other than the three
        // checked classes, including the Bluetooth transport, reports BLUETOOTH.
        if (transport instanceof BleCommChannel) {
            return CONNECTMODE.BLE;
        }
        if (transport instanceof AudioCommChannel) {
            return CONNECTMODE.AUDIO;
        }
        if (transport instanceof CommUsbHid) {
            return CONNECTMODE.HID;
        }
        return CONNECTMODE.BLUETOOTH;
    }


    /**
     * A copy of one complete matching frame; data is sized exactly to the frame, so length equals
     * data.length.
     */
    static class QueuedMessage {
        public byte[] data;
        public int length;
    }

    /**
     * Filled by the receive thread and drained by waitForResponse on callers' threads, hence a
     * concurrent queue.
     */
    private static ConcurrentLinkedQueue<QueuedMessage> recvQueue = new ConcurrentLinkedQueue<QueuedMessage>();

    public static MessageRecv communicate(MessageSend sender) {
        // One attempt with a fixed 5000 ms reply timeout.
        return communicateOnce(sender, 5000);
    }

    public static MessageRecv communicateOnce(MessageSend sender, int timeoutMs) {
        new StringBuilder().append("blue_comm_prc timeout:").append(timeoutMs);

        // Returns without sending; length -2 makes getCommRet report CONNDISCONNECT through the
        // SENDERROR mapping.
        if (isConnected() == false) {
            return new MessageRecv(null, -2);
        }

        // 4096 bytes matches the receive buffer, so any frame recvLoop accepts fits in rcvBuffer;
        // sender.build must produce at most 4096 bytes.
        byte[] sndBuffer = new byte[4096];
        byte[] rcvBuffer = new byte[4096];

        // A null sender sends nothing, since length is 0, and does not advance the sequence, yet
        // the call still waits for a reply to the current sequence.
        int sendLen = sender != null ? sender.build(sndBuffer) : 0;
        int recvLen = sendAndReceive(sndBuffer, sendLen, rcvBuffer, timeoutMs);
        new StringBuilder().append("sendandrecv len:").append(recvLen);
        // On a lost connection Controler.disconnectPos is called, and on a user cancel
        // Controler.ResetPos; in both cases the negative code stays in length for the caller to
        // read through getCommRet.
        if (recvLen == CommError.DISCONNECTERROR.getCode()) {
            Controler.disconnectPos();
        }
        MessageRecv ret = new MessageRecv(rcvBuffer, recvLen);
        new StringBuilder().append("MessageRecv ret.getCommRet():").append(ret.getCommRet());
        if (ret.getCommRet() == COMMRET.CANCEL) {
            Controler.ResetPos();
        }

        return ret;
    }

    public static MessageRecv communicateWithRetry(MessageSend sender, int timeoutMs, int maxRetries) {
        // Retries only on TIMEOUT, so there are at most maxRetries attempts. Each attempt rebuilds
        // the frame and takes a new sequence, so a late reply to an earlier attempt is not
        // accepted. With maxRetries 0 or less nothing is sent and null is returned.
        int trycount = maxRetries;
        MessageRecv ret = null;

        while (trycount > 0) {
            ret = communicateOnce(sender, timeoutMs);
            if (ret.getCommRet() == COMMRET.TIMEOUT) {
                trycount--;
                new StringBuilder().append("blue_comm_prc TIMEOUT trycount ").append(trycount);
            } else {
                break;
            }
        }
        return ret;
    }


    public static void init(Context c, CONNECTMODE mode) {
        // c must be non-null, since it is dereferenced here. The steps run in order: a new context
        // tears down the old thread and channel; a mode change does the same and swaps transport.
        // The current channel is then initialised once, and the receive thread is started if none
        // runs. A repeated call with the same context and mode only re-reads appContext.
        new StringBuilder().append("init ").append(c.toString()).append(" ").append(mode.name());

        if (context != c) {
            destroy();
            context = c;
        }
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        if (getConnectMode() != mode) {
            destroy();
            if (mode == CONNECTMODE.BLUETOOTH) {
                transport = bluetooth;
            } else if (mode == CONNECTMODE.AUDIO) {
                transport = audio;
            } else if (mode == CONNECTMODE.HID) {
                transport = hid;
            } else {
                transport = ble;
            }
        }
        if (initialized == false) {
            new StringBuilder().append("comm.init ").append(c.toString()).append(" ").append(mode.name());
            transport.init(c);
            initialized = true;

        }
        if (worker == null) {
            worker = new Thread(recvLoop);
            // stopping must be cleared before start: destroy left it true, and the new loop would
            // otherwise exit at once.
            stopping = false;
            worker.start();
        }
    }

    public static boolean connect(String address) {
        // Clears any earlier cancel; the address is passed unchanged to the current transport.
        cancelled = false;
        long t = System.currentTimeMillis();
        boolean ret = transport.connect(address);
        new StringBuilder().append("comm.connect(address) = ret:").append(ret);
        new StringBuilder().append("comm.connect(address) = ").append(System.currentTimeMillis() - t);
        return ret;
    }

    public static void destroy() {
        new StringBuilder().append("destory ").append(getConnectMode().name());
        try {

            // Sets the flag, then joins, so this blocks until recvLoop finishes its current pass,
            // back-off pauses included. Only then is the channel closed, and initialized is reset
            // even if closing throws.
            stopping = true;
            if (worker != null) {
                worker.join();
                worker = null;
            }
            transport.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        initialized = false;
    }

    public static void sendOnly(MessageSend sender) {
        // Builds and writes one frame without waiting for a reply. The build still advances the
        // sequence, so a reply to this frame counts as matching only until the next command is
        // built.
        if (isConnected() == false) {
            return;
        }
        byte[] sndBuffer = new byte[4096];
        int sendLen = sender != null ? sender.build(sndBuffer) : 0;
        int recvLen = send(sndBuffer, sendLen);
        if (recvLen == CommError.DISCONNECTERROR.getCode()) {
            Controler.disconnectPos();
        }
    }

    public static void setCancelled(boolean cancelType) {
        // waitForResponse reads this on every poll, so setting it true from another thread ends a
        // pending wait with USERCANCELERROR.
        cancelled = cancelType;

    }

    public static boolean isConnected() {
        return transport.isConnected();
    }

    public static void disconnect() {
        // Stops the channel only; unlike destroy, the receive thread stays alive and idles until
        // the channel reports a connection again.
        transport.stop();
    }
}
