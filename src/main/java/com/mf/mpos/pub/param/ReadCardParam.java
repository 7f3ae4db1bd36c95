/*
 * Collects every option for one card read and EMV transaction request, and serializes them into a
 * MessageSend in a fixed field order. The options cover accepted card types, timeouts, amounts,
 * EMV tags, PIN rules and screen prompts. Callers set fields through setters, then call
 * setMessageSend, which fills in defaults on the way. The authorized amount falls back to the
 * total, the tag list to the one Controler gives for the transaction type, the EMV transaction
 * type to one derived by UpayPub, and the name to a locale-based label. Prompt texts are appended
 * last as a TLV block built by makeTlvTip.
 */
package com.mf.mpos.pub.param;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.Controler;
import com.mf.mpos.pub.UpayPub;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.codec.BcdTlvUtils;
import app.codec.HexTlvCodec;
import app.message.MessageSend;

/**
 * 功能：读卡命令参数
 */
public class ReadCardParam {

    private String swipeInsertTapCardTip;//刷插接读卡提示
    private String swipeCardTip;//仅刷卡读卡提示
    private String insertCardTip;//接触式卡读卡提示
    private String insertTapCardTip;//接触式卡与非接触式卡读卡提示
    private String readCardLine2Tip;//读卡提示下方小字提示
    private String inputPinLine1Tip;//输密码提示 显示在第一行
    private String inputPinLine2Tip;//输密码提示 显示在第二行
    private String inputPinLine3Tip;//输密码提示 显示在第三行
    private String inputPinLine4Tip;//输密码提示 显示在第四行
    private byte cardTimeout = 60;//读卡超时时间，单位秒
    private String transName = null;//交易名称
    /**
     * The default 0x07 has bits 0, 1 and 2 set, so all three card types listed are detected.
     */
    private byte cardmode = 0x07;//检测卡类型。bit0 磁条卡;bit1 IC卡;bit2 非接触式CPU 卡
    //-- for emv begin ------------------(EMV的一些处理参数：)----
    private long amount = 0;//交易总金额
    /**
     * A value of -1 means not set; getAuthAmount then returns amount instead.
     */
    private long authAmount = -1;//授权金额。默认与amount相同
    private long otherAmount = 0;//其它金额
    /**
     * Null means use the tag list Controler provides for transType; see getTags.
     */
    private List<byte[]> tags = null;
    private CommEnum.TRANSTYPE transType = CommEnum.TRANSTYPE.FUNC_BALANCE;//交易类型，默认余额查询
    private CommEnum.EMVEXECTYPE emvexectype = CommEnum.EMVEXECTYPE.FULL;
    private CommEnum.ECASHPERMIT ecashpermit = CommEnum.ECASHPERMIT.FORBIT;
    /**
     * Sent as the ASCII character '1' or '0', not as the byte value 0 or 1.
     */
    boolean forceonline = true;//是否强制联机
	private byte pinInput = 1;//是否输密
    private byte pinMaxLen = 12;//最大输入数字长度
    private byte pinTimeout = 60;//超时
    private String lsh = "";//流水号
    private byte requiretype=0x00;//调用方式0=EMV调用,1=MIS转批准请求型调用,+ 1为返回卡号=（EMV调用返回卡号）
    private String orderid = "";//二维码订单号，平台商户订单号处理
    private int amountTimeout=60;//输密码金额确认超时时间

    private long	pinPassAmt=0;//单次处理密码输入上限，0为默认。

    /**
     * A value of 0xFF means not set; setMessageSend then derives the type from transType through
     * UpayPub.
     */
    private byte	emvTransactionType=(byte) 0xFF;//单次交易交易类型，默认-1从类型中转

    private byte trackEncryptType = 0x00; //单次交易二磁道加密方式，必要时候用，默认不设置

    //回调监听
    private onStepListener onSteplistener;

    //读卡是否允许fallback
    private boolean allowfallback = true;

    /**
     * Callback that receives a single step byte. This class only stores the listener through
     * setOnSteplistener and returns it through getOnSteplistener.
     */
    public interface onStepListener{
        void onStep(byte step);
    }

    /**
     * Follows the same rule as InputPinParam.addMap: a null or empty text, a null tag or a null
     * map adds nothing. Otherwise the text's default-charset bytes are stored as hex.
     */
    private void addMap(Map<String, String> tlvMap, String tag, String tlv) {
        if (tlvMap != null && tlv != null && !tlv.isEmpty() && tag != null) {
            tlvMap.put(tag, BcdTlvUtils.bytesToHexString(tlv.getBytes()));
        }
    }

    /**
     * Card-read prompts take tags 01 to 05 and PIN prompt lines take tags 0a to 0d; only tips that
     * are set and non-empty are included. The entries sit in a HashMap, which keeps no insertion
     * order. The resulting hex TLV text is converted to bytes with strToBcd.
     */
    private byte[] makeTlvTip() {
        Map<String, String> tlvMap = new HashMap<>();
        addMap(tlvMap, String.format("%02x", 0x01), getSwipeInsertTapCardTip());
        addMap(tlvMap, String.format("%02x", 0x02), getSwipeCardTip());
        addMap(tlvMap, String.format("%02x", 0x03), getInsertCardTip());
        addMap(tlvMap, String.format("%02x", 0x04), getInsertTapCardTip());
        addMap(tlvMap, String.format("%02x", 0x05), getReadCardLine2Tip());

        addMap(tlvMap, String.format("%02x", 0x0a), getInputPinLine1Tip());
        addMap(tlvMap, String.format("%02x", 0x0b), getInputPinLine2Tip());
        addMap(tlvMap, String.format("%02x", 0x0c), getInputPinLine3Tip());
        addMap(tlvMap, String.format("%02x", 0x0d), getInputPinLine4Tip());

        String tlv = HexTlvCodec.encodeTlvMapHex(tlvMap);
        new StringBuilder().append("tlv:").append(tlv);
        return BcdTlvUtils.strToBcd(tlv);
    }

    /**
     * Returns amount while authAmount is still -1. For example, amount 1500 with no authAmount set
     * gives 1500, while setAuthAmount(1000) gives 1000. Setting it back to -1 restores the
     * fallback.
     */
    public long getAuthAmount() {
        return authAmount ==-1? amount: authAmount;
    }

    /**
     * Tags set through setTags take priority. Otherwise the list is fetched from Controler for the
     * current transType on every call.
     */
    public List<byte[]> getTags() {
        return tags==null? Controler.GetTags(transType): tags;
    }

    public void setTags(List<byte[]> tags) {
        this.tags = tags;
    }

    /**
     * An explicit name always wins. Otherwise the label depends on Controler.locale. When its text
     * does not contain that of Locale.CHINA (zh_CN), English labels are used for sale and balance;
     * the Chinese branch also names void sale and refund. Any other type falls back to the enum
     * constant's name.
     */
    public String getTransName() {
        if(transName == null){
            if(!Controler.locale.toString().contains(Locale.CHINA.toString())){//英文
                switch (transType){
                    case FUNC_SALE: return "Sale";
                    case FUNC_BALANCE: return  "Balance";
                    default: return transType.name();
                }
            }else{
                switch (transType){
                    case FUNC_SALE: return "消费";
                    case FUNC_BALANCE: return  "余额查询";
                    case FUNC_VOID_SALE: return "消费撤销";
                    case FUNC_REFUND: return "退货";
                    default: return transType.name();
                }
            }
        }else {
            return transName;
        }
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    /**
     * The order of the add calls here is the wire format and must match the receiving side.
     * Reordering, inserting or dropping a call shifts every later field.
     */
    public void setMessageSend(MessageSend mess){
        mess.addByte(cardmode);//检测卡类型。bit0 磁条卡;bit1 IC卡;bit2 非接触式（CPU 卡或者M1 卡）；不判断为M1 卡
        // CPU 卡只做PBOC 重复读卡判断
        mess.addByte(cardTimeout);
        mess.addByte((byte) 0x01);
        mess.addAscii(getTransName());

        // A zero amount is sent as an empty string rather than "0".
        mess.addAscii(amount==0? "": String.valueOf(amount));//如果为0则传入空字符串
        mess.addByte(Controler.s_nManufacturerID);
        // Each amount is padded into a 12-digit string with '0' and packed by strToBcd. Twelve
        // digits fill 6 BCD bytes at two digits per byte, matching the 6 passed to addCopy.
        // getAuthAmount applies the fallback to amount.
        mess.addCopy(BcdTlvUtils.strToBcd(BcdTlvUtils.padString(String.valueOf(getAuthAmount()), "0", 12, 0),0,12,0),6);//授权金额
        mess.addCopy(BcdTlvUtils.strToBcd(BcdTlvUtils.padString(String.valueOf(otherAmount), "0", 12, 0),0,12,0),6);//其它金额

        // 未单独设置交易类型时根据transtype转换交易类型
        mess.addByte(getEmvTransactionType() != (byte) 0xff? getEmvTransactionType() : UpayPub.get_emv_trans_type(transType));

        // Builds the tag block in two passes. The first sums the tag lengths to size the buffer,
        // and the second copies each tag in list order, so tags of 2 and 3 bytes give a 5-byte
        // block. getTags runs in both passes, so when no list was set, Controler must return the
        // same tags both times. An empty list sends zero bytes.
        int len=0;
        for (byte[] b: getTags()) {
            len += b.length;
        }
        byte[] all = new byte[len];
        len = 0;
        for (byte[] b: getTags()) {
            System.arraycopy(b, 0, all, len, b.length);
            len += b.length;
        }
        mess.addBytes(all);

        mess.addByte(emvexectype.toByte());//emv执行类型 byte
        mess.addByte(ecashpermit.toByte());//电子现金可用标志 byte
        mess.addByte(forceonline? (byte) '1':(byte)'0');//强制联机标志 boolean
        mess.addByte(pinInput);//是否输密boolean
        mess.addByte(pinMaxLen);//输入数字最大长度byte
        mess.addByte(pinTimeout);//byte
        mess.addByte(allowfallback? (byte) 0x01: (byte) 0x00);//0不允许 1允许fallback
        // The %-6s format left-justifies, adding trailing spaces up to six characters; a longer
        // lsh is sent whole. The default empty string becomes six spaces.
        mess.addHex(String.format("%-6s", lsh));//流水号
        mess.addAscii(orderid);
        mess.addByte(requiretype);
        mess.addByte(getTrackEncryptType());
        // The prompt TLV block goes last, after the track encryption type.
        mess.addBytes(makeTlvTip());
    }

    public long getAmount() {
        return amount;
    }

    public int getAmountTimeout() {
        return amountTimeout;
    }

    public byte getCardTimeout() {
        return cardTimeout;
    }

    public byte getCardmode() {
        return cardmode;
    }

    public CommEnum.ECASHPERMIT getEcashpermit() {
        return ecashpermit;
    }

    public byte getEmvTransactionType() {
        return emvTransactionType;
    }

    public CommEnum.EMVEXECTYPE getEmvexectype() {
        return emvexectype;
    }

    public String getInputPinLine1Tip() {
        return inputPinLine1Tip;
    }

    public String getInputPinLine2Tip() {
        return inputPinLine2Tip;
    }

    public String getInputPinLine3Tip() {
        return inputPinLine3Tip;
    }

    public String getInputPinLine4Tip() {
        return inputPinLine4Tip;
    }

    public String getInsertCardTip() {
        return insertCardTip;
    }

    public String getInsertTapCardTip() {
        return insertTapCardTip;
    }

    public String getLsh() {
        return lsh;
    }

    public onStepListener getOnSteplistener() {
        return onSteplistener;
    }

    public String getOrderid() {
        return orderid;
    }

    public long getOtherAmount() {
        return otherAmount;
    }

    public byte getPinMaxLen() {
        return pinMaxLen;
    }

    public long getPinPassAmt() {
        return pinPassAmt;
    }

    public byte getPinTimeout() {
        return pinTimeout;
    }

    public String getReadCardLine2Tip() {
        return readCardLine2Tip;
    }

    public byte getRequiretype() {
        return requiretype;
    }

    public String getSwipeCardTip() {
        return swipeCardTip;
    }

    public String getSwipeInsertTapCardTip() {
        return swipeInsertTapCardTip;
    }

    public byte getTrackEncryptType() {
        return trackEncryptType;
    }

    public CommEnum.TRANSTYPE getTransType() {
        return transType;
    }

    public boolean isAllowfallback() {
        return allowfallback;
    }

    public boolean isForceonline() {
        return forceonline;
    }

    public byte isPinInput() {
        return pinInput;
    }

    public void setAllowfallback(boolean allowfallback) {
        this.allowfallback = allowfallback;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountTimeout(int amountTimeout) {
        this.amountTimeout = amountTimeout;
    }

    public void setAuthAmount(long authAmount) {
        this.authAmount = authAmount;
    }

    public void setCardTimeout(byte cardTimeout) {
        this.cardTimeout = cardTimeout;
    }

    public void setCardmode(byte cardmode) {
        this.cardmode = cardmode;
    }

    public void setEcashpermit(CommEnum.ECASHPERMIT ecashpermit) {
        this.ecashpermit = ecashpermit;
    }

    public void setEmvTransactionType(byte emvTransactionType) {
        this.emvTransactionType = emvTransactionType;
    }

    public void setEmvexectype(CommEnum.EMVEXECTYPE emvexectype) {
        this.emvexectype = emvexectype;
    }

    public void setForceonline(boolean forceonline) {
        this.forceonline = forceonline;
    }

    public void setInputPinLine1Tip(String inputPinLine1Tip) {
        this.inputPinLine1Tip = inputPinLine1Tip;
    }

    public void setInputPinLine2Tip(String inputPinLine2Tip) {
        this.inputPinLine2Tip = inputPinLine2Tip;
    }

    public void setInputPinLine3Tip(String inputPinLine3Tip) {
        this.inputPinLine3Tip = inputPinLine3Tip;
    }

    public void setInputPinLine4Tip(String inputPinLine4Tip) {
        this.inputPinLine4Tip = inputPinLine4Tip;
    }

    public void setInsertCardTip(String insertCardTip) {
        this.insertCardTip = insertCardTip;
    }

    public void setInsertTapCardTip(String insertTapCardTip) {
        this.insertTapCardTip = insertTapCardTip;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    /**
     * Writes the same orderid field as setOrderid, so whichever is called last wins.
     */
    public void setMposFourthLineContent(String orderid) {
        this.orderid = orderid;
    }

    public void setOnSteplistener(onStepListener onSteplistener) {
        this.onSteplistener = onSteplistener;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOtherAmount(long otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setPinInput(byte pinInput) {
        this.pinInput = pinInput;
    }

    public void setPinMaxLen(byte pinMaxLen) {
        this.pinMaxLen = pinMaxLen;
    }

    public void setPinPassAmt(long pinPassAmt) {
        this.pinPassAmt = pinPassAmt;
    }

    public void setPinTimeout(byte pinTimeout) {
        this.pinTimeout = pinTimeout;
    }

    public void setReadCardLine2Tip(String readCardLine2Tip) {
        this.readCardLine2Tip = readCardLine2Tip;
    }

    /**
     * Shares the requiretype field with setRequiretype, so whichever is called last wins.
     */
    public void setRequireReturnCardNo(byte requiretype) {
        this.requiretype = requiretype;
    }

    public void setRequiretype(byte requiretype) {
        this.requiretype = requiretype;
    }

    public void setSwipeCardTip(String swipeCardTip) {
        this.swipeCardTip = swipeCardTip;
    }

    public void setSwipeInsertTapCardTip(String swipeInsertTapCardTip) {
        this.swipeInsertTapCardTip = swipeInsertTapCardTip;
    }

    public void setTrackEncryptType(byte trackEncryptType) {
        this.trackEncryptType = trackEncryptType;
    }

    public void setTransType(CommEnum.TRANSTYPE transType) {
        this.transType = transType;
    }
}
