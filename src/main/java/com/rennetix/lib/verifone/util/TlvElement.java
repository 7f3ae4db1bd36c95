/*
 * Represents one BER-TLV element by its encoded bytes: tag, then length field, then value. parse
 * checks an element inside a larger buffer and takes exactly its bytes, while create builds the
 * encoding from a hex tag and a value. getTag, getLength and getValueBytes decode from data and
 * cache into the tag, length and value fields. parse fills those caches eagerly and create sets
 * them directly. TlvList chains parse calls, moving past getRawData().length each time.
 */
package com.rennetix.lib.verifone.util;

import java.util.Arrays;

public class TlvElement {
    /**
     * The encoding of this element only; getValueBytes takes the value from the tail of this
     * array.
     */
    private byte[] data;
    private String tag;
    private byte[] value;
    /**
     * -1 means the length has not been decoded yet.
     */
    private int length = -1;

    private static int lengthFieldSize(final byte[] bytes, final int offset) {
        // The short form (bit 8 clear) takes one byte; the long form counts the prefix byte plus
        // the number of bytes named by its low seven bits, so 0x82 gives 3.
        return (bytes[offset] & 128) == 0 ? 1 : (bytes[offset] & 127) + 1;
    }

    private static int totalElementSize(final byte[] bytes, final int offset) {
        final int tagLength = tagSize(bytes, offset);
        // The tag must leave room for a length byte. Example: 9F 02 06 followed by six value bytes
        // has a 2-byte tag, a 1-byte length and a total size of 9.
        if (offset + tagLength >= bytes.length) {
            throw new IllegalArgumentException("TLV element truncated in tag");
        }
        final int lengthSize = lengthFieldSize(bytes, offset + tagLength);
        // A prefix plus at most four bytes is accepted, and the length field must lie inside the
        // buffer.
        if (lengthSize > 5 || lengthSize > bytes.length - offset - tagLength) {
            throw new IllegalArgumentException("TLV element has invalid length field");
        }
        final int valueLength = readLengthValue(bytes, offset + tagLength, lengthSize);
        // A negative value arises from a 0x80 prefix, which lengthFieldSize reads as one byte
        // holding -128, or from four length bytes with the top bit set.
        if (valueLength < 0 || valueLength > bytes.length - offset - tagLength - lengthSize) {
            throw new IllegalArgumentException("TLV element length exceeds available data");
        }
        return tagLength + lengthSize + valueLength;
    }

    public static TlvElement parse(final byte[] bytes, final int offset) {
        if (bytes == null || offset < 0 || offset >= bytes.length) {
            throw new IllegalArgumentException("TLV offset out of range");
        }
        final int size = totalElementSize(bytes, offset);
        final TlvElement element = new TlvElement();
        element.data = ByteUtils.subArray(bytes, offset, size);
        // Decoding the three parts now fills the caches, so later getter calls only read fields.
        element.getTag();
        element.getLength();
        element.getValueBytes();
        return element;
    }

    private static byte[] encodeLength(final int length) {
        if (length > 127) {
            final byte[] lengthBytes = new byte[4];
            int firstNonZero = -1;

            for(int index = 0; index < 4; ++index) {
                // Big-endian split: 300 = 0x012C gives 00 00 01 2C with firstNonZero 2. The prefix
                // is 0x80 ORed with the number of kept bytes, giving 82 01 2C.
                lengthBytes[index] = (byte)(length >> (3 - index) * 8 & 255);
                if (lengthBytes[index] != 0 && firstNonZero < 0) {
                    firstNonZero = index;
                }
            }

            final byte[] significant = ByteUtils.subArray(lengthBytes, firstNonZero, -1);
            final byte[] prefix = new byte[]{(byte)(significant.length | 128)};
            return ByteUtils.concat(prefix, significant);
        } else {
            // Lengths up to 127 use the short form, a single byte holding the length itself.
            return new byte[]{(byte)length};
        }
    }

    public static TlvElement create(final String tag, final byte[] value) {
        final byte[] tagBytes = ByteUtils.hexStringToBytes(tag);
        final byte[] lengthBytes = encodeLength(value.length);
        final TlvElement element = new TlvElement();
        // The caches come straight from the arguments, so getTag returns tag exactly as passed; a
        // null value throws NullPointerException at value.length.
        element.data = ByteUtils.concat(tagBytes, lengthBytes, value);
        element.tag = tag;
        element.length = value.length;
        element.value = value;
        return element;
    }

    private static int readLengthValue(final byte[] bytes, final int offset, final int lengthSize) {
        if (lengthSize == 1) {
            // In the short form the byte is returned signed, so only 0 to 127 are meaningful;
            // totalElementSize rejects the negative case.
            return bytes[offset];
        }

        int result = 0;

        // Index 0 is the prefix byte, so reading starts at 1: 82 01 2C gives 0x012C = 300.
        for(int index = 1; index < lengthSize; ++index) {
            result = result << 8 | bytes[offset + index] & 255;
        }

        return result;
    }

    public byte[] getValueBytes() {
        if (this.value != null) {
            return this.value;
        } else {
            final int valueLength = this.getLength();
            // Relies on data holding exactly one element, so the value is its last valueLength
            // bytes.
            return this.value = ByteUtils.subArray(this.data, this.data.length - valueLength, valueLength);
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof TlvElement && this.data != null && ((TlvElement) other).data != null) {
            // Equality compares the encoded bytes; an element without data equals only itself.
            return Arrays.equals(this.data, ((TlvElement) other).data);
        } else {
            return false;
        }
    }

    public int getLength() {
        if (this.length > -1) {
            return this.length;
        } else {
            final int tagLength = tagSize(this.data, 0);
            final int lengthSize = lengthFieldSize(this.data, tagLength);
            if (lengthSize == 1) {
                // A short-form length is read from data on every call; only a long-form result is
                // stored in the field.
                return this.data[tagLength];
            } else {
                int result = 0;

                for(int index = 1; index < lengthSize; ++index) {
                    result = result << 8 | this.data[tagLength + index] & 255;
                }

                this.length = result;
                return result;
            }
        }
    }

    public String getTag() {
        if (this.tag != null) {
            return this.tag;
        } else {
            final int tagLength = tagSize(this.data, 0);
            // The tag text is ByteUtils.bytesToHexString of the leading tagLength bytes.
            return this.tag = ByteUtils.bytesToHexString(ByteUtils.subArray(this.data, 0, tagLength));
        }
    }

    public String getValue() {
        final byte[] valueBytes = this.getValueBytes();
        return valueBytes == null ? null : ByteUtils.bytesToHexString(valueBytes);
    }

    @Override
    public String toString() {
        return this.data == null ? super.toString() : ByteUtils.bytesToHexString(this.data);
    }

    private static int tagSize(final byte[] bytes, final int offset) {
        // Five low bits all set marks a multi-byte tag; each following byte with bit 8 set continues it.
        if ((bytes[offset] & 31) != 31) {
            return 1;
        }
        // count starts at 2 for the first byte and one follower. Each follower with bit 8 set adds
        // one, bounded by the array end, so 5F 81 01 gives 3.
        int count = 2;
        while (offset + count - 1 < bytes.length && (bytes[offset + count - 1] & 0x80) != 0) {
            count++;
        }
        return count;
    }

    public byte[] getRawData() {
        // Returns the field itself, so writing into the returned array changes this element.
        return this.data;
    }

    public boolean isValid() {
        // False only for an instance made with the default constructor, because parse and create
        // both set data.
        return this.data != null;
    }
}
