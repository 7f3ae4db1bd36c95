/*
 * Turns each reader command into one request frame sent through MessageComm, and decodes the reply
 * into a CommResult subclass. Arguments are appended in the order the reader expects. Reply fields
 * are read in frame order, and only when the link result is NOERROR, so after a failure every
 * field except commResult keeps its default. Commands that wait on the cardholder use
 * communicateOnce with an explicit wait in milliseconds.
 */
package com.mf.mpos.pub;

import com.mf.mpos.pub.param.M1CardCtrlParam;
import com.mf.mpos.pub.param.ReadCardParam;
import com.mf.mpos.pub.result.EmvDealOnlineRspResult;
import com.mf.mpos.pub.result.GetDateTimeResult;
import com.mf.mpos.pub.result.GetEmvDataResult;
import com.mf.mpos.pub.result.GetEmvICDataResult;
import com.mf.mpos.pub.result.M1CardCtrlResult;
import com.mf.mpos.pub.result.OpenCardReaderResult;
import com.mf.mpos.pub.result.ReadCardResult;
import com.mf.mpos.pub.result.ReadMagcardResult;
import com.mf.mpos.pub.result.ReadPosInfoResult;
import com.mf.mpos.pub.result.StartEmvResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.codec.BcdTlvUtils;
import app.codec.ByteUtils;
import app.message.MessageComm;
import app.message.MessageRecv;
import app.message.MessageSend;

/**
 * 读卡器命令接口：每个命令组一帧发给读卡器（MessageComm），应答解析为对应的结果类。
 * 应答帧的类型码与命令相同。
 */
public class Controler {

    // 命令码
    public static final int CMD_RESET_POS = 0x8001;
    public static final int CMD_READ_POS_INFO = 0x8004;
    public static final int CMD_GET_DATETIME = 0x8005;
    public static final int CMD_OPEN_CARD_READER = 0x8006;
    public static final int CMD_READ_MAGCARD = 0x8007;
    public static final int CMD_M1_CARD_CTRL = 0x8008;
    public static final int CMD_READ_CARD = 0x8009;
    public static final int CMD_START_EMV = 0x8011;
    public static final int CMD_GET_EMV_DATA = 0x8012;
    public static final int CMD_GET_EMV_ICDATA = 0x8013;
    public static final int CMD_EMV_DEAL_ONLINE_RSP = 0x8014;
    public static final int CMD_END_EMV = 0x8015;

    // 提示与交易名称的语言：中文系统为 CHINA，其余为 ENGLISH
    public static Locale locale = "zh".equals(Locale.getDefault().getLanguage()) ? Locale.CHINA : Locale.ENGLISH;
    // 厂商编号
    public static byte s_nManufacturerID = 0;
    public static boolean openlog = false;
    // 读卡步骤通知（0x800A）
    public static ReadCardParam.onStepListener onstep = null;
    // 设备事件通知（0x9015）
    public static WaitEvent waitEvnet = null;

    public interface WaitEvent {
        void onEvent(int state, int event);
    }

    // 联机交易所需的 EMV 标签（55 域）
    private static final String[] TRANS_TAGS = {"9F26", "9F27", "9F10", "9F37", "9F36", "95", "9A", "9C",
            "9F02", "5F2A", "82", "9F1A", "9F03", "9F33", "9F34", "9F35", "9F1E", "84", "9F09", "9F41"};

    /**
     * Builds a new list on every call from TRANS_TAGS in array order, converting each hex name to
     * BCD bytes, e.g. "9F26" to two bytes and "95" to one. Callers may change the list freely.
     */
    public static List<byte[]> GetTags(CommEnum.TRANSTYPE type) {
        List<byte[]> tags = new ArrayList<>();
        for (String tag : TRANS_TAGS) {
            tags.add(BcdTlvUtils.strToBcd(tag));
        }
        return tags;
    }

    public static void ResetPos() {
        // The reply is discarded, so callers get no link result.
        MessageComm.communicate(new MessageSend(CMD_RESET_POS));
    }

    public static void disconnectPos() {
        MessageComm.disconnect();
    }

    /**
     * 检卡：等待刷卡、插卡或挥卡，返回用卡类型
     */
    public static OpenCardReaderResult OpenCardReader(String name, long amount, int timeout,
                                                      CommEnum.OPENCARDTYPE type, String tip) {
        MessageSend send = new MessageSend(CMD_OPEN_CARD_READER);
        // The frame carries the card mode and the timeout as one byte each, then the name, amount
        // and tip as ASCII text, in that order.
        send.addByte(type.mode);
        send.addByte((byte) timeout);
        send.addAscii(name);
        // A zero amount is sent as empty text rather than "0".
        send.addAscii(amount == 0 ? "" : String.valueOf(amount));
        send.addAscii(tip);
        // The host waits five seconds past the reader's own timeout: a timeout of 60 gives 65000
        // ms.
        MessageRecv recv = MessageComm.communicateOnce(send, (timeout + 5) * 1000);
        OpenCardReaderResult result = new OpenCardReaderResult();
        result.commResult = recv.getCommRet();
        if (result.commResult == CommEnum.COMMRET.NOERROR) {
            // The reply byte indexes SWIPECARDTYPE.values() directly, so reordering that enum
            // changes how replies decode.
            result.cardType = CommEnum.SWIPECARDTYPE.values()[recv.readByte()];
        }
        return result;
    }

    /**
     * 读磁条卡：卡号、有效期、服务码、二三磁道（按长度截取的十六进制串）、随机数
     */
    public static ReadMagcardResult ReadMagcard(CommEnum.READCARDTRACK track, CommEnum.PANMASK mask) {
        MessageSend send = new MessageSend(CMD_READ_MAGCARD);
        // Track and mask choices are sent as enum ordinals, so reordering READCARDTRACK or PANMASK
        // changes what goes on the wire.
        send.addByte((byte) track.ordinal());
        send.addByte((byte) mask.ordinal());
        MessageRecv recv = MessageComm.communicate(send);
        ReadMagcardResult result = new ReadMagcardResult();
        result.commResult = recv.getCommRet();
        if (result.commResult == CommEnum.COMMRET.NOERROR) {
            // The reads must follow the reply layout exactly: PAN, expiry, service code, track 2
            // length and text, track 3 length and text, then random data. Skipping one shifts
            // every later field.
            result.sPan = recv.getText(false);
            result.sExpData = recv.getText(false);
            result.serviceCode = recv.readLengthPrefixed();
            // Masking with 0xFF reads the length as unsigned, from 0 to 255, so a byte of 0x90
            // gives 144 rather than a negative number.
            result.track2Len = recv.readByte() & 0xFF;
            result.sTrack2 = BcdTlvUtils.subStr(recv.getText(true), 0, result.track2Len);
            result.track3Len = recv.readByte() & 0xFF;
            result.sTrack3 = BcdTlvUtils.subStr(recv.getText(true), 0, result.track3Len);
            result.randomdata = recv.readLengthPrefixed();
        }
        return result;
    }

    public static StartEmvResult StartEmv(long amount, int otherAmount, CommEnum.TRANSTYPE type,
                                          CommEnum.ECASHPERMIT ecash, CommEnum.EMVEXECTYPE exectype,
                                          CommEnum.FORCEONLINE forceonline) {
        MessageSend send = new MessageSend(CMD_START_EMV);
        // Both amounts go as six-byte BCD from amountBcd; otherAmount is widened from int first.
        send.addCopy(amountBcd(amount), 6);
        send.addCopy(amountBcd(otherAmount), 6);
        send.addByte(UpayPub.get_emv_trans_type(type));
        send.addByte(ecash.toByte());
        send.addByte(exectype.toByte());
        // The other flags are raw bytes from toByte, but force-online is sent as the ASCII digit
        // '1' or '0'.
        send.addByte(forceonline == CommEnum.FORCEONLINE.YES ? (byte) '1' : (byte) '0');
        MessageRecv recv = MessageComm.communicateOnce(send, 60000);
        StartEmvResult result = new StartEmvResult();
        result.commResult = recv.getCommRet();
        if (result.commResult == CommEnum.COMMRET.NOERROR) {
            result.execResult = CommEnum.STARTEMVRESULT.values()[recv.readByte()];
        }
        return result;
    }

    public static GetEmvDataResult GetEmvData(CommEnum.TRANSTYPE type, boolean encrypt) {
        return GetEmvData(GetTags(type), encrypt);
    }

    public static GetEmvDataResult GetEmvData(List<byte[]> tags) {
        return GetEmvData(tags, false);
    }

    /**
     * 取 EMV 标签数据：按请求的标签返回 TLV，另附随机数
     */
    public static GetEmvDataResult GetEmvData(List<byte[]> tags, boolean encrypt) {
        MessageSend send = new MessageSend(CMD_GET_EMV_DATA);
        // The tag encodings are concatenated back to back, with no separators or count, and the
        // encrypt byte follows them.
        send.addBytes(ByteUtils.concatBytes(tags));
        send.addByte(encrypt ? (byte) 1 : (byte) 0);
        MessageRecv recv = MessageComm.communicate(send);
        GetEmvDataResult result = new GetEmvDataResult();
        result.commResult = recv.getCommRet();
        if (result.commResult == CommEnum.COMMRET.NOERROR) {
            result.tlvData = recv.readLengthPrefixed();
            result.nDatalen = result.tlvData.length;
            result.randomdata = recv.readLengthPrefixed();
        }
        return result;
    }

    public static GetEmvICDataResult GetEmvICData() {
        MessageRecv recv = MessageComm.communicate(new MessageSend(CMD_GET_EMV_ICDATA));
        GetEmvICDataResult result = new GetEmvICDataResult();
        result.commResult = recv.getCommRet();
        if (result.commResult == CommEnum.COMMRET.NOERROR) {
            // The four card fields arrive in this fixed order, each length-prefixed.
            result.PANSN_5F34 = recv.readLengthPrefixed();
            result.PAN_5A = recv.readLengthPrefixed();
            result.APPEXPIREDATE_5F24 = recv.readLengthPrefixed();
            result.TRACK2EQUDATA_57 = recv.readLengthPrefixed();
        }
        return result;
    }

    /**
     * 联机应答处理：arpc 表示联机成功并带回发卡行数据
     */
    public static EmvDealOnlineRspResult EmvDealOnlineRsp(boolean arpc, byte[] data, int len) {
        MessageSend send = new MessageSend(CMD_EMV_DEAL_ONLINE_RSP);
        // A flag byte telling whether the online step succeeded comes first, then the data with
        // its length.
        send.addByte(arpc ? (byte) 1 : (byte) 0);
        send.addBytesLen(data, len);
        MessageRecv recv = MessageComm.communicateOnce(send, 30000);
        EmvDealOnlineRspResult result = new EmvDealOnlineRspResult();
        result.commResult = recv.getCommRet();
        if (result.commResult == CommEnum.COMMRET.NOERROR) {
            result.authResult = CommEnum.EMVDEALONLINERSP.values()[recv.readByte()];
        }
        return result;
    }

    public static void EndEmv() {
        MessageComm.communicate(new MessageSend(CMD_END_EMV));
    }

    /**
     * 有效期（YYMM）：5F24 的前 4 位；没有时取二磁道分隔符（D 或 =）后的 4 位
     */
    public static String Track2Expiredate(String exp, String track2) {
        // A 5F24 value of four or more characters wins, e.g. "251231" gives "2512". Anything
        // shorter, or null, falls through to track 2.
        if (exp != null && exp.length() >= 4) {
            return exp.substring(0, 4);
        }
        if (track2 != null) {
            // D is looked up case-insensitively, and '=' only when there is no D. For example,
            // "1234D2512101" gives sep 4 and the result "2512".
            int sep = track2.toUpperCase().indexOf('D');
            if (sep < 0) {
                sep = track2.indexOf('=');
            }
            // At least four characters must follow the separator. "1234D25" has length 7, below
            // sep + 5 = 9, so it fails this check.
            if (sep >= 0 && track2.length() >= sep + 5) {
                return track2.substring(sep + 1, sep + 5);
            }
        }
        // With no usable source, exp comes back unchanged, which may be null or shorter than four
        // characters.
        return exp;
    }

    public static ReadPosInfoResult ReadPosInfo2() {
        MessageRecv recv = MessageComm.communicate(new MessageSend(CMD_READ_POS_INFO));
        ReadPosInfoResult result = new ReadPosInfoResult();
        result.commResult = recv.getCommRet();
        if (result.commResult == CommEnum.COMMRET.NOERROR) {
            result.sn = recv.getText(false);
        }
        return result;
    }

    public static GetDateTimeResult GetDatetime() {
        MessageRecv recv = MessageComm.communicate(new MessageSend(CMD_GET_DATETIME));
        GetDateTimeResult result = new GetDateTimeResult();
        result.commResult = recv.getCommRet();
        if (result.commResult == CommEnum.COMMRET.NOERROR) {
            result.datetime = recv.getText(false);
        }
        return result;
    }

    /**
     * 读卡（一条命令完成检卡、读卡与输密），读卡步骤通过参数的监听器上报
     */
    public static ReadCardResult ReadCard(ReadCardParam param) {
        // The listener is stored in the static onstep before the frame goes out, so step
        // notifications during this exchange reach it. It stays installed after the call until the
        // next ReadCard replaces it.
        onstep = param.getOnSteplistener();
        MessageSend send = new MessageSend(CMD_READ_CARD);
        param.setMessageSend(send);
        ReadCardResult result = new ReadCardResult();
        // The wait covers both cardholder steps plus five seconds: a card timeout of 30 and a PIN
        // timeout of 20 give 55000 ms.
        result.loadFromMessageRecv(MessageComm.communicateOnce(send,
                (param.getCardTimeout() + param.getPinTimeout() + 5) * 1000));
        // The amount comes from the request, not the reply, and is set even when the exchange
        // failed.
        result.setAmount(param.getAmount());
        return result;
    }

    /**
     * M1 卡操作：应答按命令码解析
     */
    public static M1CardCtrlResult M1CardCtrl(M1CardCtrlParam param) {
        MessageSend send = new MessageSend(CMD_M1_CARD_CTRL);
        param.setSend(send);
        MessageRecv recv = MessageComm.communicate(send);
        M1CardCtrlResult result = new M1CardCtrlResult();
        result.commResult = recv.getCommRet();
        // The operation code is recorded before the link check, so even a failed result says which
        // M1 operation it was for.
        result.setCode(param.getCode());
        if (result.commResult == CommEnum.COMMRET.NOERROR) {
            result.setMessageRecv(recv);
        }
        return result;
    }

    // 金额转 6 字节 BCD，左补 0 到 12 位
    private static byte[] amountBcd(long amount) {
        // Pads the decimal digits to 12 with leading zeros and packs them two per byte: 1234
        // becomes "000000001234", then 00 00 00 00 12 34.
        return BcdTlvUtils.strToBcd(BcdTlvUtils.padString(String.valueOf(amount), "0", 12, 0), 0, 12, 0);
    }
}
