/*
 * Raw byte encodings of five EMV tags, one or two bytes each, in the form EmvTlvData.isTag
 * compares against.
 */
package com.mf.mpos.pub;

/**
 * EMV 标签定义
 */
public class EmvTagDef {
    public static final byte[] EMV_TAG_95_TM_TVR = {(byte) 0x95};
    public static final byte[] EMV_TAG_5F34_IC_PANSN = {(byte) 0x5F, (byte) 0x34};
    public static final byte[] EMV_TAG_5A_IC_PAN = {(byte) 0x5A};
    public static final byte[] EMV_TAG_57_IC_TRACK2EQUDATA = {(byte) 0x57};
    public static final byte[] EMV_TAG_5F24_IC_APPEXPIREDATE = {(byte) 0x5F, (byte) 0x24};
}
