/*
 * Maps transaction types to the one-byte EMV transaction type that StartEmv puts in its frame.
 */
package com.mf.mpos.pub;

public class UpayPub {

    /**
     * 交易类型转为 EMV 交易类型（9C）：00 消费类, 20 退货/撤销类, 30 余额查询, 03 预授权
     */
    public static byte get_emv_trans_type(CommEnum.TRANSTYPE type) {
        switch (type) {
            case FUNC_BALANCE:
                return 0x30;
            case FUNC_PREAUTH:
                return 0x03;
            case FUNC_REFUND:
            case FUNC_VOID_SALE:
            case FUNC_VOID_PREAUTH:
            case FUNC_VOID_AUTHSALE:
            case FUNC_VOID_REFUND:
                return 0x20;
            default:
                // Every type not listed above maps to 0x00.
                return 0x00;
        }
    }
}
