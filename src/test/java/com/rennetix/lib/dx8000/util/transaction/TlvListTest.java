/*
 * Builds a TlvList with three-byte and two-byte tags, serializes it and parses it back, reading
 * values as uppercase hex or as GBK text. It then checks that TransactionData.getMaskedPan groups
 * a 19-digit PAN in fours, leaving 123 as the last group.
 */
package com.rennetix.lib.dx8000.util.transaction;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TlvListTest {
    @Test
    public void buildsAndParsesTlvAndTransactionData() {
        TlvList list = new TlvList();
        list.addTlv("DF8101", new byte[]{0x01});
        list.addTlv("5F20", "ZHANG/SAN".getBytes());
        list.addTlv("9F02", new byte[]{0, 0, 0, 0, 0x12, 0x34});
        TlvList parsed = TlvList.parse(list.toBytes());
        assertEquals("01", parsed.findByTag("DF8101").getValue());
        assertEquals("ZHANG/SAN", parsed.findByTag("5F20").getValueGbk());
        assertEquals("000000001234", parsed.findByTag("9F02").getValue());

        TransactionData data = new TransactionData();
        data.setPan("6222021234567890123");
        assertEquals("6222 0212 3456 7890 123", data.getMaskedPan());
    }
}
