/*
 * Wraps one received frame, or a negative error code held in length, and reads its payload in
 * order through a cursor that starts after the fixed header.
 */
package app.message;

import com.mf.mpos.pub.CommEnum.COMMRET;

import app.codec.BcdTlvUtils;

public class MessageRecv {


    public byte[] data;
    public int length;
    /**
     * Starts at 10 because 'MF', two length bytes, '/', two type bytes and the sequence take 0..7,
     * and bytes 8..9 hold the result code.
     */
    int offset = 10;


    public MessageRecv(byte[] buffer, int len) {
        data = buffer;
        length = len;
    }

    public MessageRecv(String hex) {
        data = BcdTlvUtils.strToBcd(hex, hex.length(), 0);
        length = hex.length() / 2;
    }

    public COMMRET getCommRet() {
        if (length < 0) {
            return MessageComm.toCommResult(length);
        }
        try {
            // The result code is two ASCII digits used as an ordinal, so "00" gives the first
            // COMMRET constant; a short frame, non-digits or an out-of-range index give OTHERERR.
            String code = new String(data, 8, 2);
            return COMMRET.values()[Integer.parseInt(code)];
        } catch (Exception e) {

        }

        return COMMRET.OTHERERR;
    }

    String decode(byte[] data, int offset, int length) {
        return BcdTlvUtils.toString(data, offset, length);
    }

    public int getRespCode() {
        int v = 0x00;
        if (length > 7) {
            // Bytes 5..6 read big-endian, so 0x80 0x0A gives 0x800A; frames of 7 bytes or fewer
            // give 0.
            v = (data[5] & 0xFF) * 256 + (data[6] & 0xFF);
        }
        return v;
    }

    public String readString(int length) {
        String retValue = decode(data, offset, length);
        offset += length;
        return retValue;
    }

    public int readInt() {
        byte[] bytes = readBytes(4);
        // Little-endian, the same order MessageSend.addInt writes.
        int result = ((bytes[3] & 0xFF) << 24) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[1] & 0xFF) << 8) |
                (bytes[0] & 0xFF);
        return result;
    }

    public byte readByte() {
        byte retValue = data[offset];
        offset++;
        return retValue;
    }

    public String readHexString(int bytesLength) {
        byte[] bcd = readBytes(bytesLength);
        String result = BcdTlvUtils.bcdString(bcd, bytesLength * 2, 0);
        return result;
    }

    public byte[] readBytes(int length) {
        byte[] result = new byte[length];
        BcdTlvUtils.copyMem(result, 0, data, offset, length);
        offset += length;
        return result;
    }

    public byte[] readLengthPrefixed() {
        byte[] ret = BcdTlvUtils.getLvValue(data, offset);
        // Skips the two-byte length prefix and then the value it announced.
        offset += 2;
        offset += ret.length;
        return ret;
    }

    public String getText(boolean isHex) {
        byte[] bytes = readLengthPrefixed();
        if (isHex) {
            byte[] hexbytes = new byte[bytes.length * 2];
            BcdTlvUtils.bcdStrToByte(bytes, 0, hexbytes.length, 0, hexbytes, 0);
            bytes = hexbytes;
            return decode(bytes, 0, bytes.length);
        } else {
            return decode(bytes, 0, bytes.length);
        }
    }

    public short readShort() {
        // The two bytes are printed as hex and parsed as decimal, so BCD 0x12 0x34 gives 1234; hex
        // letters give -1, and the cursor moves 2 either way.
        String hex = String.format("%02x%02x", data[offset], data[offset + 1]);
        short retValue = -1;
        try {
            retValue = Short.parseShort(hex);
        } catch (NumberFormatException e) {
        }
        offset += 2;
        return retValue;
    }


    public boolean isEnd() {
        // The last two bytes are the 0x02 terminator and the checksum, so the payload ends before
        // them.
        return offset >= length - 2;
    }


}
