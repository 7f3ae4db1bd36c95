/*
 * Reads and writes named settings of an attached device as fixed-size slices of one flat byte
 * block held by the device. The constructor lays the fields out back to back in fieldLayouts,
 * giving each one a length, a start offset and a type. getParameter and setParameter look a field
 * up there and exchange exactly that slice over MessageComm with a get or a set command. Received
 * bytes become a String through formatValue, and outgoing Strings are packed into a zero-filled
 * buffer by encodeValue.
 */
package app.device;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.Controler;
import com.mf.mpos.pub.result.GetDateTimeResult;
import com.mf.mpos.pub.result.GetDeviceParamsResult;
import com.mf.mpos.pub.result.ReadPosInfoResult;
import com.mf.mpos.pub.result.SetDeviceParamsResult;

import java.util.HashMap;

import app.codec.BcdTlvUtils;
import app.message.MessageComm;
import app.message.MessageRecv;
import app.message.MessageSend;
import app.param.DeviceParam;

public class DeviceParams {
    /**
     * Command codes for the MessageSend frames. Both replies are read status byte first, and 0
     * means success.
     */
    private static final int CMD_SET_DEVICE_SETTINGS = 32770;
    private static final int CMD_GET_DEVICE_SETTINGS = 32771;

    // 字段类型
    private static final int TYPE_STRING = 0;
    /**
     * These codes sit in slot 2 of each layout entry. The int and short codes equal the byte
     * widths passed to BcdTlvUtils for them.
     */
    private static final int TYPE_BYTE = 1;
    private static final int TYPE_SHORT = 2;
    private static final int TYPE_INT = 4;

    /**
     * 字段布局: {长度, 位置, 类型}
     */
    private HashMap<DeviceParam, int[]> fieldLayouts = new HashMap<>();

    /**
     * 下一个字段的起始位置
     */
    private int nextOffset = 0;

    /**
     * Offsets come from call order, because each add advances nextOffset by the field size.
     * TrmnlNo covers bytes 0 to 7, MerchNo starts at 8, BatchNo at 23, and PosSN ends at byte 298,
     * giving a 299-byte block. Inserting, removing or resizing a field shifts every later offset,
     * so those fields would then read and write the wrong bytes.
     */
    public DeviceParams() {
        // 添加参数定义
        addStringField(DeviceParam.DeviceParamTrmnlNo, 8);
        addStringField(DeviceParam.DeviceParamMerchNo, 15);
        addStringField(DeviceParam.DeviceParamBatchNo, 6);
        addStringField(DeviceParam.DeviceParamFlowNo, 6);
        addStringField(DeviceParam.DeviceParamSignFlag, 1);
        addStringField(DeviceParam.DeviceParamSettleFlag, 1);
        addStringField(DeviceParam.DeviceParamParamterVersion, 16);
        addStringField(DeviceParam.DeviceParamParamterTaskId, 8);
        addStringField(DeviceParam.DeviceParamSoftVersion, 11);
        addStringField(DeviceParam.DeviceParamSoftTaskId, 8);
        addStringField(DeviceParam.DeviceParamMerchNm, 60);
        // These four-byte numeric fields follow the 60-byte MerchNm, which starts at 80, so
        // DebitTotalAmount lands at 140 and CreditTotalCount at 152.
        addNumericField(DeviceParam.DeviceParamDebitTotalAmount, 4, TYPE_INT);
        addNumericField(DeviceParam.DeviceParamDebitTotalCount, 4, TYPE_INT);
        addNumericField(DeviceParam.DeviceParamCreditTotalAmount, 4, TYPE_INT);
        addNumericField(DeviceParam.DeviceParamCreditTotalCount, 4, TYPE_INT);
        addStringField(DeviceParam.DeviceParamSignedDate, 14);
        addStringField(DeviceParam.DeviceParamLastOrderPrintStatus, 1);
        addStringField(DeviceParam.DeviceParamMerchCode, 11);
        addStringField(DeviceParam.DeviceParamPosYear, 4);

        {
            // The braces only group statements and the running offset carries on, so
            // DeviceParamUpadteUrl starts at 186 and DeviceParamPosSN at 269.
            addStringField(DeviceParam.DeviceParamUpadteUrl, 64);
            addStringField(DeviceParam.DeviceParamPosDate, 14);
            addNumericField(DeviceParam.DeviceParamUnconfirmRecord, 4, TYPE_INT);
            addStringField(DeviceParam.DeviceParamTmsFlag, 1);
            addStringField(DeviceParam.DeviceParamPosSN, 30);
        }
    }

    /**
     * For a registered field, the result is its slice read at the layout offset and length and
     * then decoded. It is null when queryWithRetry gives up.
     */
    public String getParameter(DeviceParam param) {
        if (!fieldLayouts.containsKey(param)) {
            if (param == DeviceParam.DeviceParamPosSN) {
                ReadPosInfoResult rest = Controler.ReadPosInfo2();
                if (rest.commResult == CommEnum.COMMRET.NOERROR) {
                    return rest.sn;
                }
            } else if (param == DeviceParam.DeviceParamPosDate) {
                GetDateTimeResult rest = Controler.GetDatetime();
                if (rest.commResult == CommEnum.COMMRET.NOERROR) {
                    return rest.datetime;
                }
            } else if (param == DeviceParam.DeviceParamPosYear) {
                GetDateTimeResult rest = Controler.GetDatetime();
                if (rest.commResult == CommEnum.COMMRET.NOERROR) {
                    return rest.datetime.substring(0, 4);
                }
            }
            new StringBuilder().append("getParameter error ").append(param.name());
            return null;
        }

        // 解析结果
        int[] field = fieldLayouts.get(param);

        int start = field[1];
        byte[] data = queryWithRetry(start, field[0]);
        // Decoding starts at index 0 because queryBytes returns just the requested slice, not the
        // whole block.
        String result = data == null ? null : formatValue(data, 0, param);

        return result;
    }

    /**
     * An unregistered parameter returns false without contacting the device. The whole field is
     * written every time: the value is encoded into a fresh zeroed array of the field's length, so
     * a shorter string clears the rest of the slot.
     */
    public boolean setParameter(DeviceParam param, String value) {
        if (!fieldLayouts.containsKey(param)) {
            new StringBuilder().append("addParameter ").append(param.name());
            return false;
        }

        int[] field = fieldLayouts.get(param);
        int start = 0;
        int length = field[0];
        byte[] data = new byte[length];

        encodeValue(data, start, param, value);

        // 写入数据
        return writeParam(field[1], data);
    }

    /**
     * A missing type slot falls back to text encoding. Text is cut or zero-padded to the field
     * length: "123" in the 15-byte MerchNo gives 3 text bytes followed by 12 zeros. The numeric
     * branches parse with Byte, Integer or Short, which throw NumberFormatException on non-numeric
     * text before anything is sent.
     */
    private void encodeValue(byte[] data, int start, DeviceParam param, String value) {
        int[] field = fieldLayouts.get(param);

        // 获取字段信息
        int length = field[0];
        int type = field.length > 2 ? field[2] : 0;
        switch (type) {
            case TYPE_STRING:
                byte[] tmpStr = BcdTlvUtils.gbkBytes(value);
                // When gbkBytes yields null, the target is left as it was, which in setParameter
                // means all zeros.
                if (tmpStr != null) {
                    byte[] mbStr = new byte[length];
                    System.arraycopy(tmpStr, 0, mbStr, 0, Math.min(tmpStr.length, length));
                    System.arraycopy(mbStr, 0, data, start, length);
                }
                break;
            case TYPE_BYTE:
                byte byteVal = Byte.parseByte(value);
                data[start] = byteVal;
                break;
            case TYPE_INT:
                BcdTlvUtils.intToBytes(Integer.parseInt(value), data, start, 4);
                break;
            case TYPE_SHORT:
                BcdTlvUtils.intToBytes(Short.parseShort(value), data, start, 2);
                break;
        }
    }

    /**
     * Tries at most 3 times and stops at the first non-null reply. Returns null if all three fail.
     */
    private byte[] queryWithRetry(int start, int length) {
        int retryCount = 3;
        byte[] data = null;
        while (retryCount > 0 && data == null) {
            data = queryBytes(start, length);
            retryCount--;
        }
        return data;
    }

    /**
     * Returns exactly the field length or more; a shorter payload is padded with zeros so the
     * decoders never index past its end. Returns null on a communication error or a nonzero status.
     */
    private byte[] queryBytes(int start, int length) {
        // 发送的数据
        MessageSend sendCommand = new MessageSend(CMD_GET_DEVICE_SETTINGS);
        // Start and length go out as 16-bit values, and the largest offset in the layout, 269,
        // fits easily.
        sendCommand.addShort((short) start); // 位置
        sendCommand.addShort((short) length); // 长度
        // 通信
        MessageRecv proRecv = MessageComm.communicate(sendCommand);
        GetDeviceParamsResult getDeviceParamsResult = new GetDeviceParamsResult();
        getDeviceParamsResult.commResult = proRecv.getCommRet();
        if (getDeviceParamsResult.commResult == CommEnum.COMMRET.NOERROR) {
            // 返回 0 表示成功
            getDeviceParamsResult.bsucc = proRecv.readByte() == 0;
            if (!getDeviceParamsResult.bsucc) {
                return null;
            }
            // The payload follows the status byte with its own length prefix. A payload longer
            // than requested is passed through unchanged, and the decoders read only from its
            // start.
            byte[] bytes = proRecv.readLengthPrefixed();
            if (bytes.length < length) {
                // 对数据进行填充
                byte[] newBytes = new byte[length];
                System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
                bytes = newBytes;
            }
            return bytes;
        }
        return null;
    }

    private boolean writeParam(int start, byte[] value) {
        // 发送的数据
        MessageSend sendCommand = new MessageSend(CMD_SET_DEVICE_SETTINGS);

        // The frame is a zero byte, then the 16-bit offset, then the raw field bytes with no
        // length field of their own.
        sendCommand.addByte((byte) 0);
        sendCommand.addShort((short) start);
        sendCommand.addBytes(value);

        // 通信
        MessageRecv proRecv = MessageComm.communicate(sendCommand);

        SetDeviceParamsResult setDeviceParamsResult = new SetDeviceParamsResult();
        setDeviceParamsResult.commResult = proRecv.getCommRet();
        if (setDeviceParamsResult.commResult == CommEnum.COMMRET.NOERROR) {
            // 返回 0 表示成功
            return proRecv.readByte() == 0;
        }
        // A communication error yields false, just like a nonzero status, so callers cannot tell
        // the two apart.
        return false;
    }

    /**
     * Text stops at the first zero byte, which undoes the padding written by encodeValue. A byte
     * prints as a signed value, so 0xFF gives "-1".
     */
    private String formatValue(byte[] data, int start, DeviceParam param) {
        int[] field = fieldLayouts.get(param);

        // 获取字段信息
        int length = field[0];

        int type = field.length > 2 ? field[2] : 0;
        String result = null;
        switch (type) {
            case TYPE_STRING:
                result = BcdTlvUtils.toStringUntilZero(data, start, length);
                break;
            case TYPE_BYTE:
                result = String.valueOf(data[start]);
                break;
            case TYPE_INT:
                // Masking with 0xFFFFFFFFL reads the four bytes as unsigned, so a stored -1 prints
                // as 4294967295.
                result = String.valueOf(BcdTlvUtils.toInt(data, start, 4) & 0xFFFFFFFFL);
                break;
            case TYPE_SHORT:
                result = String.valueOf(BcdTlvUtils.toInt(data, start, 2));
                break;
        }
        return result;
    }

    /**
     * String fields carry TYPE_STRING, so encodeValue and formatValue take the text branch for
     * them.
     */
    private void addStringField(DeviceParam param, int size) {
        addNumericField(param, size, TYPE_STRING);
    }

    /**
     * Stores {size, current offset, type} and then advances nextOffset. Calling it twice for one
     * param replaces that entry but still uses up space, which shifts every later field.
     */
    private void addNumericField(DeviceParam param, int size, int type) {
        fieldLayouts.put(param, new int[]{size, nextOffset, type});
        nextOffset += size;
    }
}
