/*
 * Checks BcdTlvUtils for BCD packing, length-value and TLV encoding and parsing, and padding. It
 * covers empty values, lengths that need an extra length byte, and a length that cannot be read.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mf.mpos.pub.EmvTlvData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Vector;

public class BcdTlvUtilsTest {

    @Test
    public void packsDigitsAsBcd() {
        // Three digits fill two bytes, so a zero nibble leads: 0x01, 0x23.
        assertArrayEquals(new byte[]{0x01, 0x23}, BcdTlvUtils.strToBcd("123", 3, 1));
        assertEquals("123", BcdTlvUtils.bcdString(new byte[]{0x01, 0x23}, 3, 1));
        byte[] value = new byte[123];
        Arrays.fill(value, (byte) 7);
        byte[] lv = BcdTlvUtils.lvBCDBytes(value);
        // A length of 123 is written as the BCD digits 0x01, 0x23, not as binary 0x7B.
        assertArrayEquals(new byte[]{0x01, 0x23}, Arrays.copyOf(lv, 2));
        assertArrayEquals(value, BcdTlvUtils.getLvValue(lv, 0));
    }

    @Test
    public void parsesEmptyAndLongTlvValues() {
        byte[] longValue = new byte[200];
        Arrays.fill(longValue, (byte) 0x11);
        byte[] buf = new byte[256];
        // Each append returns the bytes it wrote, so n is the running end offset. The six-byte
        // value reads back as the twelve hex digits shown.
        int n = BcdTlvUtils.appendTLV(buf, 0, new byte[]{(byte) 0x9F, 0x02}, 2, new byte[]{0, 0, 0, 0, 0x15, 0}, 6);
        // A zero-length value still yields an entry, with dataLen 0.
        n += BcdTlvUtils.appendTLV(buf, n, new byte[]{(byte) 0x95}, 1, new byte[0], 0);
        // A 200-byte value is too long for the one-byte short length form.
        n += BcdTlvUtils.appendTLV(buf, n, new byte[]{0x71}, 1, longValue, longValue.length);

        Vector<EmvTlvData> list = new Vector<>();
        // getTlv returns 0 when the whole buffer has been walked.
        assertEquals(0, BcdTlvUtils.getTlv(list, buf, n));
        assertEquals(3, list.size());
        assertEquals("000000001500", list.get(0).datahex2asc());
        assertEquals(0, list.get(1).dataLen);
        assertArrayEquals(longValue, list.get(2).data);
    }

    @Test
    public void lengthsOver255AreBigEndian() {
        byte[] value = new byte[300];
        Arrays.fill(value, (byte) 0x22);
        byte[] buf = new byte[310];
        int n = BcdTlvUtils.appendTLV(buf, 0, new byte[]{0x71}, 1, value, value.length);
        n += BcdTlvUtils.appendTLV(buf, n, new byte[]{(byte) 0x95}, 1, new byte[]{0x05}, 1);
        // 300 is 0x012C; the 0x82 byte says two length bytes follow.
        assertArrayEquals(new byte[]{0x71, (byte) 0x82, 0x01, 0x2C}, Arrays.copyOf(buf, 4));

        Vector<EmvTlvData> list = new Vector<>();
        assertEquals(0, BcdTlvUtils.getTlv(list, buf, n));
        assertEquals(2, list.size());
        assertArrayEquals(value, list.get(0).data);
        assertArrayEquals(new byte[]{0x05}, list.get(1).data);
    }

    @Test
    public void anUnreadableLengthEndsTheWalk() {
        // After tag 9F4B, 0x80 announces a long length with no length bytes. The walk returns 1
        // and keeps nothing, not even the well-formed 9F1A entry that follows.
        byte[] buf = {(byte) 0x9F, 0x4B, (byte) 0x80, (byte) 0x9F, 0x1A, 0x02, 0x03, 0x56};
        Vector<EmvTlvData> list = new Vector<>();
        assertEquals(1, BcdTlvUtils.getTlv(list, buf, buf.length));
        assertEquals(0, list.size());
    }

    @Test
    public void padsToWidth() {
        // A final 0 pads before the text and a 1 pads after it, as the two results show.
        assertEquals("000000001500", BcdTlvUtils.padString("1500", "0", 12, 0));
        assertEquals("AB  ", BcdTlvUtils.padString("AB", " ", 4, 1));
    }
}
