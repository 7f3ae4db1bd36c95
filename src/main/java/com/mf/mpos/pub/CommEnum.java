/*
 * Groups the enums passed to and read from the reader. Several of them map to protocol bytes
 * through their ordinal, so reordering constants changes what is sent or how replies are read.
 */
package com.mf.mpos.pub;

/**
 * 枚举定义：通讯结果、连接方式、交易类型与读卡/EMV 命令的选项和结果
 */
public class CommEnum {

    /**
     * 通讯结果。序号即读卡器应答第 8-9 字节的两位数字结果码（"00" 为成功），顺序不可改动。
     */
    public enum COMMRET {
        NOERROR("Success"),
        CONNFAIL("Connection failed"),
        CONNDISCONNECT("Disconnected"),
        TIMEOUT("Timeout"),
        CANCEL("Cancelled"),
        OTHERERR("Other error");

        private final String displayName;

        COMMRET(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Returns the English label given to the constant.
         */
        public String toDisplayName() {
            return displayName;
        }
    }

    public enum CONNECTMODE {
        BLUETOOTH, AUDIO, BLE, HID
    }

    public enum TRANSTYPE {
        FUNC_BALANCE, FUNC_SALE, FUNC_PREAUTH, FUNC_AUTHSALE, FUNC_REFUND,
        FUNC_VOID_SALE, FUNC_VOID_PREAUTH, FUNC_VOID_AUTHSALE, FUNC_VOID_REFUND
    }

    /**
     * EMV 执行类型，序号即命令字节
     */
    public enum EMVEXECTYPE {
        FULL, SIMPLE;

        public byte toByte() {
            // FULL gives 0 and SIMPLE gives 1.
            return (byte) ordinal();
        }
    }

    /**
     * 电子现金可用标志，序号即命令字节
     */
    public enum ECASHPERMIT {
        FORBIT, PERMIT;

        public byte toByte() {
            // FORBIT gives 0 and PERMIT gives 1.
            return (byte) ordinal();
        }
    }

    public enum FORCEONLINE {
        NO, YES
    }

    /**
     * 读磁道方式：COMBINED 返回加密磁道，COMBINED_N 返回明文磁道
     */
    public enum READCARDTRACK {
        COMBINED, COMBINED_N
    }

    public enum PANMASK {
        NOMASK, MASK
    }

    /**
     * 检卡方式，值为检卡位图：bit0 磁条卡, bit1 IC卡, bit2 非接
     */
    public enum OPENCARDTYPE {
        /**
         * 0x07 sets bits 0, 1 and 2, so the reader checks all three card types at once.
         */
        MAG_IC_RFID(0x07);

        final byte mode;

        OPENCARDTYPE(int mode) {
            // Stored as a byte, ready to go straight into a command.
            this.mode = (byte) mode;
        }
    }

    /**
     * 用卡类型，序号即读卡器返回的卡类型码：0 取消, 1 刷卡, 2 插卡, 3 挥卡, 4 强制IC卡, 5 超时, 6 读卡错误
     */
    public enum SWIPECARDTYPE {
        /**
         * For example, a returned type code of 2 maps to ICCARD, and 5 maps to TIMEOUT.
         */
        CANCEL, MAGCARD, ICCARD, RFID, FORCEIC, TIMEOUT, CHECKERR
    }

    /**
     * EMV 流程结果，序号即读卡器返回的结果码
     */
    public enum STARTEMVRESULT {
        /**
         * For example, result code 1 maps to ONLINE, and 5 maps to FALLBACK.
         */
        SUCC, ONLINE, ACCEPT, REJECT, FAIL, FALLBACK
    }

    /**
     * 联机应答处理结果，序号即读卡器返回的结果码
     */
    public enum EMVDEALONLINERSP {
        SUCC, FAIL
    }
}
