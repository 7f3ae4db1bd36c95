/*
 * Static helpers for a byte-level message format: packed BCD digits, TLV records with one- or
 * two-byte tags and 0x81 to 0x83 long lengths, two-byte BCD length prefixes, GBK text and bounded
 * array copies. Array copies go through copyMem, which trims each copy to what fits in both
 * arrays. Digits are packed and unpacked by strToBcd and bcdString. TLV parsing calls parseTlvTag
 * and then parseTlvLength for each record, and fills EmvTlvData objects or a map keyed by the
 * tag's hex string; getValueByTag reads that map back. Many methods print and swallow exceptions,
 * returning null, empty or zero instead of throwing.
 */
package app.codec;

import android.annotation.SuppressLint;

import com.mf.mpos.pub.EmvTlvData;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
 * @Description: BCD/TLV 处理工具
 */
@SuppressLint("DefaultLocale")
public class BcdTlvUtils {

    /**
     * Shared, mutable charset read by gbkBytes, and so by padString, gbkStrToByte, bcdStrToByte
     * and the one-argument addLVToTheHead; changing it affects all of them, while the
     * three-argument toString and toStringUntilZero keep using the literal GBK.
     */
    public static String charsetName = "GBK";

    /**
     * Returns null for an empty string as well as for an unsupported charset, so callers such as
     * lvBCDBytes treat both as no data.
     */
    public static byte[] gbkBytes(String s) {
        if (s.length() > 0) {
            try {
                return s.getBytes(charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Drops a single trailing uppercase F, the filler nibble of odd-length BCD, e.g. "1234F"
     * becomes "1234"; a lowercase f or a second F is kept.
     */
    public static String trimF(String s) {
        return s.endsWith("F") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * Removes every zero byte wherever it sits, not only trailing ones, e.g. {31 00 32 00} becomes
     * {31 32}; a null array yields null after the NullPointerException is caught.
     */
    public static byte[] removeZeros(byte[] trimdata3) {
        try {
            byte[] data2 = new byte[trimdata3.length];
            int num = 0;
            for (int i = 0; i < trimdata3.length; i++) {
                if (trimdata3[i] != 0) {
                    data2[num] = trimdata3[i];
                    num++;
                }
            }
            return Arrays.copyOf(data2, num);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The third argument is passed to substring as an end index, not a count; a negative value
     * takes the rest of the string, and any out-of-range index yields an empty string instead of
     * throwing.
     */
    public static String subStr(String s, int start, int length) {
        String part = "";
        try {
            if (length >= 0) {
                part = s.substring(start, length);
            } else {
                part = s.substring(start);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return part;
    }

    /**
     * length counts digits, so (length+1)/2 bytes are read and printed as hex; for an odd count
     * with position 1 the padding nibble is taken to be the leading one and skipped. Example:
     * bytes 01 23 with length 3 give "0123", then "123" for position 1 or "012" for position 0.
     */
    public static String bcdString(byte[] bcd, int length, int position) {
        int len1 = (length + 1) / 2;
        int offset = 0;
        String ret = "";
        for (int i = 0; i < len1; i++) {
            String s = Integer.toHexString(bcd[i] & 0xFF).toUpperCase();
            if (s.length() == 1) {
                ret = ret + "0" + s;
            } else {
                ret = ret + s;
            }
        }
        if ((length & 0x1) == 1 && position == 1) {
            offset = 1;
        }
        return subStr(ret, offset, length + offset);
    }

    public static String bcdStringTrim(byte[] bcd, int length, int position, boolean isTrim) {
        String ret = bcdString(bcd, length, position);
        if (isTrim) {
            ret = trimF(ret);
        }
        return ret;
    }

    /**
     * Writes value as decimal digits into bytes BCD bytes: position 0 pads zeros on the right, any
     * other position on the left. Example with bytes 2: 123 becomes "1230" (12 30) for position 0
     * and "0123" (01 23) otherwise. Digits beyond bytes*2 are lost because strToBcd's write falls
     * outside its array.
     */
    public static byte[] bcdBytes(int value, int bytes, int position) {
        String tmp = "" + value;
        if (tmp.length() < bytes * 2) {
            if (position == 0) {
                for (int i = 0; i < bytes * 2 - tmp.length(); i++) {
                    tmp = tmp + "0";
                }
            } else {
                tmp = String.format("%0" + bytes * 2 + "d", new Object[]{value});
            }
        }
        return strToBcd(tmp, bytes * 2, position);
    }

    public static byte[] subBytes(byte[] data, int head, int number) {
        // The result always has number bytes; copyMem limits the copy to what data holds from
        // head, so any shortfall stays zero.
        byte[] tmp = new byte[number];
        copyMem(tmp, 0, data, head, number);
        return tmp;
    }

    public static byte[] toBytesCharset(String value, String charset) {
        if (value.length() > 0) {
            try {
                return value.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 在数据前加两字节 BCD 长度
    public static byte[] lvBCDBytes(byte[] lv) {
        // The length is written as two BCD bytes, e.g. 300 data bytes give 03 00, so only counts
        // up to 9999 fit; a null array yields just 00 00.
        if (lv != null) {
            byte[] tmp2 = new byte[lv.length + 2];
            byte[] data1 = bcdBytes(lv.length, 2, 1);
            copyMem(tmp2, data1, 2);
            copyMem(tmp2, 2, lv, 0, lv.length);
            return tmp2;
        }
        byte[] tmp1 = new byte[2];
        byte[] data1 = bcdBytes(0, 2, 1);
        copyMem(tmp1, data1, 2);
        return tmp1;
    }

    public static byte[] lvBCDBytes(byte[] lv, int length) {
        // Reserves exactly length data bytes after the prefix even when lv is shorter or null;
        // unfilled bytes stay zero and longer input is cut at length.
        byte[] tmp2 = new byte[length + 2];
        byte[] data1 = bcdBytes(length, 2, 1);
        copyMem(tmp2, data1, 2);
        if (lv != null) {
            copyMem(tmp2, 2, lv, 0, length);
        }
        return tmp2;
    }

    // 按 GBK 解码，遇到 0 字节截止
    public static String toStringUntilZero(byte[] buffer, int start, int length) {
        int len;
        for (len = 0; len < length && buffer[start + len] != 0; len++) {
        }
        return toString(buffer, start, len < length ? len : length, "GBK");
    }

    public static int gbkStrToByte(byte[] dest, int offset, String value, int number) {
        // Copies at most number GBK bytes of value; the return is the count left after copyMem's
        // trimming.
        return copyMem(dest, offset, gbkBytes(value), 0, number);
    }

    public static int copyMem(byte[] dest, int offset, byte[] src, int length, int number) {
        // length is the read offset into src, not a size. number is first cut to the room left in
        // dest after offset, then to the bytes left in src after length; copying 10 bytes into a
        // 4-byte dest at offset 1 copies 3 and returns 3. On an exception the trace is printed and
        // the current count returned.
        try {
            if (number > dest.length - offset) {
                number = dest.length - offset;
            }
            if (number > src.length - length) {
                number = src.length - length;
            }
            for (int i = 0; i < number; i++) {
                dest[(i + offset)] = src[(i + length)];
            }
            return number;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    public static int bcdStrToByte(byte[] src, int srcOffset, int length, int position, byte[] dest, int offset) {
        // Takes length bytes from srcOffset, more than the (length+1)/2 that bcdString reads for
        // length digits; the extra bytes are ignored.
        return bcdStrToByte(subBytes(src, srcOffset, length), length, position, dest, offset);
    }

    // BCD 转为字符串后按字符集写入目标数组，返回写入长度
    public static int bcdStrToByte(byte[] bcd, int length, int position, byte[] dest, int offset) {
        // Returns the number of bytes written, or -1 when the digit string comes out empty (e.g.
        // length 0), because gbkBytes returns null for it.
        String digits = bcdString(bcd, length, position);
        byte[] sRec = gbkBytes(digits);
        if (sRec != null) {
            copyMem(dest, offset, sRec, 0, sRec.length);
            return sRec.length;
        }
        return -1;
    }

    public static int copyMem(byte[] dest, byte[] src, int length) {
        return copyMem(dest, 0, src, 0, length);
    }

    public static void setMem(byte[] dest, int offset, int data, int length) {
        // Stores only the low eight bits of data, e.g. 0x1FF writes FF; filling stops at the first
        // index outside dest.
        for (int i = 0; i < length; i++) {
            try {
                dest[(offset + i)] = ((byte) (data & 0xFF));
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    // 字符串转 BCD，position 为 1 时奇数长度左补 0，否则右补 0
    public static byte[] strToBcd(String str, int bytes, int position) {
        // bytes is the digit count: an odd count gets one zero nibble on the left when position is
        // 1, otherwise on the right, e.g. "123" becomes 01 23 or 12 30.
        if (bytes % 2 == 1) {
            if (position == 1) {
                str = "0" + str;
            } else {
                str = str + "0";
            }
        }
        // Rounds the digit count up to even, giving (bytes+1)/2 output bytes.
        int hexCharCount = (bytes + 1) / 2 * 2;
        byte[] byteTmp = new byte[hexCharCount / 2];
        // Each digit pair is parsed as hex, so A to F are accepted; a pair that fails to parse, or
        // lands past the array, is skipped and leaves zero.
        for (int i = 0; i < str.length(); i += 2) {
            try {
                byteTmp[(i / 2)] = ((byte) Integer.decode("0x" + subStr(str, i, i + 2)).intValue());
            } catch (Exception localException) {
            }
        }
        return byteTmp;
    }

    public static byte[] strToBcd(String str) {
        // Digit count is the string length, so odd strings are padded on the right.
        return strToBcd(str, str.length(), 0);
    }

    public static byte[] strToBcd(String str, int offset, int length, int position) {
        return strToBcd(subStr(str, offset, offset + length), length, position);
    }

    public static int compareMem(byte[] data1, int offset1, byte[] data2, int offset2, int length) {
        // Returns at the first differing byte; bytes compare as signed values, so 80 ranks below
        // 7F. An index outside either array stops the scan with result 0.
        for (int i = 0; i < length; i++) {
            try {
                if (data1[(i + offset1)] > data2[(i + offset2)]) {
                    return 1;
                }
                if (data1[(i + offset1)] < data2[(i + offset2)]) {
                    return -1;
                }
            } catch (Exception localException) {
                localException.printStackTrace();
                break;
            }
        }
        return 0;
    }

    public static int compareMem(byte[] data1, byte[] data2, int length) {
        return compareMem(data1, 0, data2, 0, length);
    }

    public static int appendTLV(byte[] data, int offset, byte[] _tag, int tagLength, byte[] _data, int dataLength) {
        // Returns bytes written (tag plus length field plus value), -1 when tagLength does not
        // match the first tag byte (two bytes only when its low five bits are all set) and -2 for
        // a length above 16777215. Example: tag 9F 02 with 6 data bytes writes 9F 02 06 and the
        // data, 9 bytes; 200 data bytes would use 81 C8.
        if ((tagLength < 1) || (tagLength > 2)) {
            return -1;
        }
        if (((_tag[0] & 0x1F) == 31) && (tagLength != 2)) {
            return -1;
        }
        if (((_tag[0] & 0x1F) != 31) && (tagLength != 1)) {
            return -1;
        }
        copyMem(data, offset, _tag, 0, tagLength);
        int len = offset + tagLength;
        if (dataLength < 128) {
            data[len] = ((byte) (dataLength & 0xFF));
            copyMem(data, len + 1, _data, 0, dataLength);
            len += 1 + dataLength;
        } else if ((dataLength >= 128) && (dataLength <= 255)) {
            // -127 is 0x81, the marker for one following length byte; -126 and -125 below are 0x82
            // and 0x83 for two and three.
            data[len] = -127;
            data[(len + 1)] = ((byte) (dataLength & 0xFF));
            copyMem(data, len + 2, _data, 0, dataLength);
            len += 2 + dataLength;
        } else if ((dataLength > 255) && (dataLength <= 65535)) {
            data[len] = -126;
            // The length bytes are big-endian (high byte first); parseTlvLength reads them back so.
            data[(len + 1)] = ((byte) (0xFF & dataLength >> 8));
            data[(len + 2)] = ((byte) (dataLength & 0xFF));
            copyMem(data, len + 3, _data, 0, dataLength);
            len += 3 + dataLength;
        } else if ((dataLength > 65535) && (dataLength <= 16777215)) {
            data[len] = -125;
            data[(len + 1)] = ((byte) (0xFF & dataLength >> 16));
            data[(len + 2)] = ((byte) (dataLength >> 8 & 0xFF));
            data[(len + 3)] = ((byte) (dataLength & 0xFF));
            copyMem(data, len + 4, _data, 0, dataLength);
            len += 4 + dataLength;
        } else {
            return -2;
        }
        return len - offset;
    }

    public static void dumpHex(String tag, String lable, byte[] lv) {
        dumpHex(tag, lable, lv, lv.length);
    }

    // 拼出十六进制内容，但不输出
    public static void dumpHex(String tag, String lable, byte[] data, int size) {
        String dataString = lable + " ";
        for (int i = 0; i < size; i++) {
            // Adds 256 to negative bytes so each prints as two unsigned hex digits.
            int value = data[i];
            if (value < 0) {
                value += 256;
            }
            String s = Integer.toHexString(value);
            s = s.toUpperCase();
            if (value < 16) {
                s = "0" + s;
            }
            dataString = dataString + s;
        }
    }

    public static int getTlv(Vector<EmvTlvData> tlvList, byte[] lv, int length) {
        // Each pass reads a tag, then the length (which also stores the value), then skips past
        // the value; a record is added only when both parts are read. Returns 1 if the walk
        // stopped on an unreadable length byte, else 0. The limit is checked only at the start of
        // each record, so every record's fields must lie inside lv.
        int pos = 0;
        int len = 0;
        EmvTlvData tlvData;
        while (pos < length) {
            tlvData = new EmvTlvData();
            len = parseTlvTag(tlvData, lv, pos);
            if (len < 0) {
                break;
            }
            pos += len;
            len = parseTlvLength(tlvData, lv, pos);
            if (len < 0) {
                break;
            }
            pos += len;
            pos += tlvData.dataLen;
            tlvList.add(tlvData);
        }
        if (len < 0) {
            return 1;
        }
        return 0;
    }

    public static HashMap<String, byte[]> getTlv(byte[] lv, int length) {
        // Same walk as the Vector overload but keyed by the tag's uppercase hex, e.g. tag bytes 9F
        // 26 give "9F26"; a repeated tag keeps only its last value, and an unreadable length ends
        // the map early.
        HashMap<String, byte[]> map = new HashMap<>();
        EmvTlvData _emvTlvData = null;
        int _len = 0;
        int pos = 0;
        while (pos < length) {
            _emvTlvData = new EmvTlvData();
            _len = parseTlvTag(_emvTlvData, lv, pos);
            if (_len < 0) {
                break;
            }
            pos += _len;
            _len = parseTlvLength(_emvTlvData, lv, pos);
            if (_len < 0) {
                break;
            }
            pos += _len;
            pos += _emvTlvData.dataLen;
            map.put(bcdString(_emvTlvData.tag, _emvTlvData.tagLen * 2, 0), _emvTlvData.data);
        }
        return map;
    }

    public static int parseTlvTag(EmvTlvData tlvData, byte[] lv, int length) {
        // The third argument is the read offset. Only the first tag byte is inspected: low five
        // bits all set (e.g. 9F) mean two tag bytes, otherwise one (e.g. 5A). The return is never
        // negative.
        if ((lv[length] & 0x1F) == 31) {
            tlvData.tagLen = 2;
        } else {
            tlvData.tagLen = 1;
        }
        copyMem(tlvData.tag, 0, lv, length, tlvData.tagLen);

        return tlvData.tagLen;
    }

    public static byte[] getValueByTag(HashMap<String, byte[]> map, byte[] tlvData) {
        // tlvData here is the raw tag bytes, hex-encoded in uppercase to match the keys built by
        // the map-returning getTlv.
        return map.get(bytesToHexString(tlvData));
    }

    public static int parseTlvLength(EmvTlvData tlvData, byte[] lv, int length) {
        // The third argument is the offset of the first length byte. Returns how many length bytes
        // were read (1 to 4); the value starts right after them, e.g. 81 C8 means 200 value bytes
        // from offset+2.
        if (128 > (lv[length] & 0xFF)) {
            // The signed read equals the unsigned one here because this branch only sees bytes
            // below 128.
            tlvData.dataLen = lv[length];
            tlvData.setdata(lv, length + 1, tlvData.dataLen);

            return 1;
        }
        if (129 == (lv[length] & 0xFF)) {
            tlvData.dataLen = lv[(length + 1)] & 0xFF;
            tlvData.setdata(lv, length + 2, tlvData.dataLen);

            return 2;
        }
        if (130 == (lv[length] & 0xFF)) {
            tlvData.dataLen = (lv[(length + 1)] & 0xFF) << 8;
            tlvData.dataLen += lv[(length + 2)] & 0xFF;
            tlvData.setdata(lv, length + 3, tlvData.dataLen);

            return 3;
        }
        if (131 == (lv[length] & 0xFF)) {
            tlvData.dataLen = (lv[(length + 1)] & 0xFF) << 16;
            tlvData.dataLen += (lv[(length + 2)] & 0xFF) << 8;
            tlvData.dataLen += lv[(length + 3)] & 0xFF;
            tlvData.setdata(lv, length + 4, tlvData.dataLen);

            return 4;
        }
        // A length byte of 0x80 or 0x84-0xFF can't be read: a negative value ends the caller's walk.
        return -1;
    }

    public static byte[] addLVToTheHead(String value) {
        // An empty string yields just the 00 00 prefix, since gbkBytes returns null for it.
        return lvBCDBytes(gbkBytes(value));
    }

    public static byte[] addLVToTheHead(String value, String charset) {
        return lvBCDBytes(toBytesCharset(value, charset));
    }

    // 读取两字节 BCD 长度后的数据
    public static byte[] getLvValue(byte[] buffer, int offset) {
        byte[] value = new byte[0];
        if (buffer == null) {
            return value;
        }
        int dataOffset = offset + 2;
        if (buffer.length < dataOffset) {
            return value;
        }
        // Each byte is printed as two hex digits and the text parsed as decimal, which decodes
        // BCD: 01 23 gives 123. A nibble above 9 fails parsing and the empty array is returned; a
        // short buffer leaves trailing zeros because copyMem limits the copy.
        String lenStr = String.format("%02x%02x", buffer[offset], buffer[offset + 1]);
        try {
            int len = Integer.parseInt(lenStr);
            value = new byte[len];
            copyMem(value, 0, buffer, dataOffset, len);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    // 以大端序写入 int
    public static void intToBytes(int value, byte[] dest, int offset, int length) {
        byte[] tmp = new byte[length];
        // Fills from the last byte backwards, taking value modulo 256 each step, so 0x1234 with
        // length 3 gives 00 12 34; higher bytes that do not fit are dropped.
        for (int i = 0; i < length; i++) {
            tmp[length - i - 1] = (byte) (value % 256);
            value /= 256;
        }
        copyMem(dest, offset, tmp, 0, length);
    }

    public static String padNumber(int value, String padChar, int width, int direction) {
        // Example: 7 with "0", width 3, direction 0 gives "007".
        return padString(String.valueOf(value), padChar, width, direction);
    }

    // direction 为 0 时左补，否则右补；宽度按字节数计算
    public static String padString(String value, String padChar, int width, int direction) {
        String s = value;
        int total = gbkBytes(s).length;
        int padSize = gbkBytes(padChar).length;
        // Whole copies of padChar are added, so a multi-byte pad can push the byte count past
        // width.
        while (total < width) {
            if (direction == 0) {
                s = padChar + s;
            } else {
                s += padChar;
            }
            total += padSize;
        }
        return s;
    }

    public static void setMem(byte[] dest, int data, int length) {
        setMem(dest, 0, data, length);
    }

    public static void sleep(long time) {
        // An interruption is printed and ends the sleep early without rethrowing.
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static String toString(byte[] buffer, int start, int position, String charset) {
        String s = "";
        // position is a byte count: zero or less yields an empty string, as does an unsupported
        // charset.
        if (position <= 0) {
            return "";
        }
        byte[] b = subBytes(buffer, start, position);
        try {
            s = new String(b, charset);
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        return s;
    }

    public static String bytesToHexString(byte[] buffer) {
        if (buffer == null) {
            return "";
        }
        // Two uppercase hex digits per byte through bcdString with an even digit count, e.g.
        // {0x9F, 0x02} gives "9F02"; null gives an empty string.
        return bcdString(buffer, buffer.length * 2, 0);
    }

    // 按 GBK 解码整个数组
    public static String bytesToHex(byte[] buffer) {
        if (buffer == null) {
            return "";
        }
        return toString(buffer, 0, buffer.length);
    }

    public static String toString(byte[] buffer, int start, int length) {
        return toString(buffer, start, length, "GBK");
    }

    /**
     * Reads position bytes as one big-endian unsigned number, e.g. 01 02 gives 258; four bytes
     * with the top bit set wrap to a negative int.
     */
    public static int toInt(byte[] bytes, int offset, int position) {
        int decValue = 0;
        for (int i = 0; i < position; i++) {
            int tmp = bytes[(offset + i)];
            if (tmp < 0) {
                tmp += 256;
            }
            decValue *= 256;
            decValue += tmp;
        }
        return decValue;
    }

    public static int unsignedByte(byte c) {
        // Maps -128..-1 to 128..255, e.g. (byte) 0xFF gives 255.
        int tmp = c;
        if (tmp < 0) {
            tmp += 256;
        }
        return tmp;
    }
}
