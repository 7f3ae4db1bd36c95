/*
 * Carries the settings for one PIN entry request: maximum and minimum PIN length, a timeout and
 * the card number from the constructor, plus up to four optional prompt lines set afterwards
 * through setters. makeTlvTip turns whichever prompt lines are set into a TLV string and then into
 * packed bytes, so the setters must run before it for the prompts to be included.
 */
package com.mf.mpos.pub.param;

import java.util.HashMap;
import java.util.Map;

import app.codec.BcdTlvUtils;
import app.codec.HexTlvCodec;

public class InputPinParam {
    private byte pinMaxLen;//输入密码最大值
    private byte pinMinLen;//输入密码最小值
    private byte timeout;//输入密码超时时间
    private String pan;//app应用提供的当前卡号 pan
    private String line1Tip;
    private String line2Tip;
    private String line3Tip;
    private String line4Tip;

    public InputPinParam(byte pinMaxLen, byte pinMinLen, byte timeout, String pan) {
        this.pinMaxLen = pinMaxLen;
        this.pinMinLen = pinMinLen;
        this.timeout = timeout;
        this.pan = pan;
    }

    /**
     * Adds nothing when the map, tag or text is null or the text is empty. Otherwise it stores the
     * text's default-charset bytes as a hex string, so the ASCII text "ab" is stored as "6162".
     */
    private void addMap(Map<String, String> tlvMap, String tag, String tlv) {
        if (tlvMap != null && tlv != null && !tlv.isEmpty() && tag != null) {
            tlvMap.put(tag, BcdTlvUtils.bytesToHexString(tlv.getBytes()));
        }
    }

    /**
     * Prompt lines one to four go under tags "0a" to "0d". Unset lines produce no entry, so with
     * no tips set the map is empty. The hex TLV text is then converted to bytes by strToBcd.
     */
    public byte[] makeTlvTip() {
        Map<String, String> tlvMap = new HashMap<>();
        addMap(tlvMap, String.format("%02x", 0x0a), getLine1Tip());
        addMap(tlvMap, String.format("%02x", 0x0b), getLine2Tip());
        addMap(tlvMap, String.format("%02x", 0x0c), getLine3Tip());
        addMap(tlvMap, String.format("%02x", 0x0d), getLine4Tip());
        String tlv = HexTlvCodec.encodeTlvMapHex(tlvMap);
        new StringBuilder().append("tlv:").append(tlv);
        return BcdTlvUtils.strToBcd(tlv);
    }

    public String getLine1Tip() {
        return line1Tip;
    }

    public String getLine2Tip() {
        return line2Tip;
    }

    public String getLine3Tip() {
        return line3Tip;
    }

    public String getLine4Tip() {
        return line4Tip;
    }

    public String getPan() {
        return pan;
    }

    public byte getPinMaxLen() {
        return pinMaxLen;
    }

    public byte getPinMinLen() {
        return pinMinLen;
    }

    public byte getTimeout() {
        return timeout;
    }

    public void setLine1Tip(String line1Tip) {
        this.line1Tip = line1Tip;
    }

    public void setLine2Tip(String line2Tip) {
        this.line2Tip = line2Tip;
    }

    public void setLine3Tip(String line3Tip) {
        this.line3Tip = line3Tip;
    }

    public void setLine4Tip(String line4Tip) {
        this.line4Tip = line4Tip;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPinMaxLen(byte pinMaxLen) {
        this.pinMaxLen = pinMaxLen;
    }

    public void setPinMinLen(byte pinMinLen) {
        this.pinMinLen = pinMinLen;
    }

    public void setTimeout(byte timeout) {
        this.timeout = timeout;
    }
}
