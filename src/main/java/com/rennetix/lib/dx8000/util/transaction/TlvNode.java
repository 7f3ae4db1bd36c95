/*
 * Represents one BER-style TLV element: data holds its full encoded bytes, and the tag (as hex),
 * the value length and the value bytes are cached lazily. parse checks the tag, length and value
 * against the buffer before copying, then fills all three caches at once. create builds data from
 * a hex tag and a value and sets the caches directly. The static helpers tagOctetCount,
 * lengthOctetCount and readLength decode the header, and both the checks and the getters use them.
 */
package com.rennetix.lib.dx8000.util.transaction;

import com.rennetix.lib.dx8000.util.ByteUtils;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;

public class TlvNode {
    private byte[] data;
    private String tag;
    private byte[] value;
    /**
     * -1 marks the length as not yet decoded; getLength treats any value above -1 as cached.
     */
    private int length = -1;

    public static TlvNode parse(byte[] bytes, int offset) {
        // Throws IllegalArgumentException for truncated or out-of-range elements before any bytes
        // are copied.
        int totalEncodedLength = totalEncodedLength(bytes, offset);
        TlvNode tlvNode = new TlvNode();
        tlvNode.data = ByteUtils.subArray(bytes, offset, totalEncodedLength);
        // These three calls are made for their caching side effect, so the tag, length and value
        // are decoded once here.
        tlvNode.getTag();
        tlvNode.getLength();
        tlvNode.getValueBytes();
        return tlvNode;
    }

    private static int lengthOctetCount(byte[] bytes, int offset) {
        // If the high bit is clear, this byte is itself the length. Otherwise its low seven bits
        // count the length bytes that follow, so 0x82 gives 1 + 2 = 3 octets.
        if ((bytes[offset] & 0x80) == 0) {
            return 1;
        }
        return (bytes[offset] & 0x7F) + 1;
    }

    private static int totalEncodedLength(byte[] bytes, int offset) {
        if (bytes == null || offset < 0 || offset >= bytes.length) {
            throw new IllegalArgumentException("TLV offset out of range");
        }
        // Despite its name, this holds the absolute index of the first length byte, which is the
        // tag size plus offset.
        int tagOctetCount = tagOctetCount(bytes, offset) + offset;
        if (tagOctetCount >= bytes.length) {
            throw new IllegalArgumentException("TLV tag or length truncated");
        }
        int lengthOctetCount = lengthOctetCount(bytes, tagOctetCount);
        // Five octets allow at most four length bytes after the count byte.
        if (lengthOctetCount > 5 || lengthOctetCount > bytes.length - tagOctetCount) {
            throw new IllegalArgumentException("TLV length field invalid");
        }
        int valueLength = readLength(bytes, tagOctetCount, lengthOctetCount);
        // Four length bytes can form a negative int, such as 80 00 00 00, and the lower bound
        // rejects it.
        if (valueLength < 0 || valueLength > bytes.length - tagOctetCount - lengthOctetCount) {
            throw new IllegalArgumentException("TLV value length out of range");
        }
        // Recomputes the tag size relative to offset. For 9F 02 06 followed by six value bytes,
        // the tag is 2, the length field 1 and the value 6, so the total is 9.
        return tagOctetCount(bytes, offset) + lengthOctetCount + valueLength;
    }

    // Short form for lengths up to 127, otherwise 0x80 | count followed by the significant big-endian bytes
    private static byte[] encodeLength(int length) {
        if (length > 127) {
            byte[] bytes = new byte[4];
            int firstNonZero = -1;
            for (int i = 0; i < 4; i++) {
                // Splits the length into four big-endian bytes: 300 gives 00 00 01 2C, so
                // firstNonZero is 2.
                bytes[i] = (byte) ((length >> ((3 - i) * 8)) & 0xFF);
                if (bytes[i] != 0 && firstNonZero < 0) {
                    firstNonZero = i;
                }
            }
            byte[] trimmed = ByteUtils.subArray(bytes, firstNonZero, -1);
            // For 300, the count byte is 0x80 | 2, giving 82 01 2C.
            return ByteUtils.concat(new byte[]{(byte) (trimmed.length | 128)}, trimmed);
        }
        return new byte[]{(byte) length};
    }

    public static TlvNode create(String tag, byte[] value) {
        TlvNode tlvNode = new TlvNode();
        // The caches come straight from the arguments, so getTag returns the tag string exactly as
        // passed, and findByTag must be given the same spelling.
        tlvNode.data = ByteUtils.concat(ByteUtils.hexToBytes(tag), encodeLength(value.length), value);
        tlvNode.tag = tag;
        tlvNode.length = value.length;
        tlvNode.value = value;
        return tlvNode;
    }

    private static int readLength(byte[] bytes, int offset, int octetCount) {
        if (octetCount == 1) {
            // In short form the high bit is clear, so the signed byte already lies between 0 and
            // 127.
            return bytes[offset];
        }
        int result = 0;
        // Starts at 1 to skip the count byte, so 82 01 2C yields 0x012C = 300.
        for (int i = 1; i < octetCount; i++) {
            result = (result << 8) | (bytes[offset + i] & 0xFF);
        }
        return result;
    }

    public byte[] getValueBytes() {
        byte[] cached = this.value;
        if (cached != null) {
            return cached;
        }
        int length = getLength();
        byte[] data = this.data;
        // The value always ends the encoding, so it is the last length bytes of data.
        byte[] valueBytes = ByteUtils.subArray(data, data.length - length, length);
        this.value = valueBytes;
        return valueBytes;
    }

    public byte[] getValueGbkBytes() {
        String valueGbk = getValueGbk();
        // Decodes the value as GBK and encodes it back; a null from getValueGbk passes through as
        // null.
        return valueGbk == null ? null : valueGbk.getBytes(Charset.forName("GBK"));
    }

    public String getValueGbk() {
        try {
            return new String(getValueBytes(), "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Returns null when the platform lacks the GBK charset.
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        byte[] data;
        if (obj == this) {
            return true;
        }
        // Equality rests only on the raw encoding; a node with null data equals nothing but
        // itself.
        return (obj instanceof TlvNode) && (data = this.data) != null && Arrays.equals(data, ((TlvNode) obj).data);
    }

    public int getLength() {
        int cachedLength = this.length;
        if (cachedLength > -1) {
            return cachedLength;
        }
        byte[] data = this.data;
        int tagOctetCount = tagOctetCount(data, 0);
        int lengthOctetCount = lengthOctetCount(this.data, tagOctetCount);
        // The short-form result is returned without being stored, so only long-form lengths are
        // cached.
        if (lengthOctetCount == 1) {
            return this.data[tagOctetCount];
        }
        int result = 0;
        for (int i = 1; i < lengthOctetCount; i++) {
            result = (result << 8) | (this.data[tagOctetCount + i] & 0xFF);
        }
        this.length = result;
        return result;
    }

    public String getTag() {
        String cached = this.tag;
        if (cached != null) {
            return cached;
        }
        int tagOctetCount = tagOctetCount(this.data, 0);
        byte[] data = this.data;
        // The tag is the hex form of the first tagOctetCount bytes, for example bytes 9F 02 for a
        // two-byte tag.
        String tagHex = ByteUtils.bytesToHex(ByteUtils.subArray(data, 0, tagOctetCount));
        this.tag = tagHex;
        return tagHex;
    }

    public String getValue() {
        byte[] valueBytes = getValueBytes();
        if (valueBytes == null) {
            return null;
        }
        return ByteUtils.bytesToHex(valueBytes);
    }

    @Override
    public String toString() {
        byte[] data = this.data;
        return data == null ? super.toString() : ByteUtils.bytesToHex(data);
    }

    // Multi-byte tag when the low five bits of the first byte are all set; each following byte with bit 8 set continues it
    private static int tagOctetCount(byte[] bytes, int offset) {
        if ((bytes[offset] & 0x1F) != 31) {
            return 1;
        }
        int count = 2;
        // Stops at the first byte without bit 8 set, or at the end of the array. A tag that runs
        // off the end is then caught by the truncation check in totalEncodedLength.
        while (offset + count - 1 < bytes.length && (bytes[offset + count - 1] & 0x80) != 0) {
            count++;
        }
        return count;
    }

    public byte getFirstByte() {
        // A zero-length value makes this throw ArrayIndexOutOfBoundsException.
        return getValueBytes()[0];
    }

    public byte[] getRawData() {
        return this.data;
    }

    public boolean isValid() {
        // TlvList.add rejects any node for which this returns false.
        return this.data != null;
    }
}
