/*
 * One TLV item: the tag buffer holds two bytes, tagLen says how many are used, and data stays
 * empty until setdata replaces it.
 */
package com.mf.mpos.pub;

import app.codec.BcdTlvUtils;

/**
 * 一个 EMV TLV 数据项（标签最多两字节）
 */
public class EmvTlvData {
    public byte[] tag = new byte[2];
    public int tagLen;
    public int dataLen;
    public byte[] data = new byte[0];

    // 从 src 的 offset 处取 len 字节作为数据；超出 src 的部分为 0
    public void setdata(byte[] src, int offset, int len) {
        data = BcdTlvUtils.subBytes(src, offset, len);
    }

    public boolean isTag(byte[] t) {
        // Length must match too, so a one-byte tag like 0x95 never matches an item whose tagLen is
        // 2.
        return t.length == tagLen && BcdTlvUtils.compareMem(tag, t, tagLen) == 0;
    }

    // 数据转为十六进制字符串
    public String datahex2asc() {
        return BcdTlvUtils.bytesToHexString(data);
    }
}
