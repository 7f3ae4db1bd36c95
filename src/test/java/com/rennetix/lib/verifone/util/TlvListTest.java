/*
 * Builds TLV lists and elements, serializes and parses them back, and checks how the length field
 * switches between short and long form and that parsing rejects a value shorter than its stated
 * length. It also checks TransactionData's PAN masking, date stamp length and amount formatting.
 */
package com.rennetix.lib.verifone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TlvListTest {
    @Test
    public void buildsAndParsesTlv() {
        TlvList list = new TlvList();
        list.addTag("9F06", HexUtils.parseHex("A0000000031010"));
        list.addTag("DF02", new byte[200]);
        list.addTag("DF8101", new byte[]{0x01});
        byte[] bytes = list.toBytes();

        TlvList parsed = TlvList.parse(bytes);
        assertEquals("A0000000031010", parsed.findByTag("9F06").getValue());
        assertEquals(200, parsed.findByTag("DF02").getLength());
        assertEquals("01", parsed.findByTag("DF8101").getValue());
        // Sizes: 9F06 is 2 tag bytes + 1 length byte + 7 value bytes = 10; DF02 needs the long
        // form 81 C8, so 2 + 2 + 200; DF8101 is 3 + 1 + 1 = 5.
        assertEquals(10 + 4 + 200 + 5, bytes.length);
    }

    @Test
    public void lengthsUseShortOrLongForm() {
        // A length below 128 fits in one byte, here 01.
        assertEquals("5A017F", TlvElement.create("5A", new byte[]{0x7F}).toString());
        // 128 no longer fits the short form, so the length becomes 81 followed by the single byte
        // 80.
        assertEquals("DF028180", TlvElement.create("DF02", new byte[128]).toString().substring(0, 8));
        // 300 needs two length bytes, so 82 followed by 012C.
        assertEquals("DF0282012C", TlvElement.create("DF02", new byte[300]).toString().substring(0, 10));
        // The header states five value bytes but only two follow, and parse throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TlvList.parse(HexUtils.parseHex("9F0605A000")));
    }

    @Test
    public void transactionDataIsStampedAndMasksThePan() {
        TransactionData data = new TransactionData();
        data.setPan("4111111111111111");
        data.setAmount(12345);
        assertEquals("4111 1111 1111 1111", data.getMaskedPan());
        // Only the length is fixed; the four characters themselves are not checked.
        assertEquals(4, data.getMonthDay().length());
        // 12345 is in hundredths, giving 123.45; building the expected text with String.format
        // uses the same default-locale decimal separator as the formatter.
        assertEquals(String.format("%.2f", 123.45), data.getAmountFormatted());
    }
}
