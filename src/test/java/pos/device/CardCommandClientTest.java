/*
 * Drives CardCommandClient against a ContactCardReader: the client writes commands to
 * commandStream and reads replies through a FrameHandler on replyStream. The reader keeps every
 * command frame it receives in commands, so a test can check the framing after the exchange.
 */
package pos.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devices.ContactCardReader;

@RunWith(RobolectricTestRunner.class)
public class CardCommandClientTest {
    @Test
    public void powersResetsAndSendsApdusToTheCard() throws Exception {
        ContactCardReader reader = new ContactCardReader();
        // The ATR the card answers to reset, held as int values; resetCard must return it
        // unchanged.
        reader.atr = new int[]{0x3B, 0x9F, 0x95};
        reader.applications.add("A000000333010101");
        CardCommandClient client = new CardCommandClient(new FrameHandler(reader.replyStream()), reader.commandStream());

        assertTrue(client.setPowerState(true));
        assertArrayEquals(new int[]{0x3B, 0x9F, 0x95}, client.resetCard());
        // The APDU reply is the two status bytes 90 00, held as ints.
        assertArrayEquals(new int[]{0x90, 0x00}, client.sendFrame(ReaderCommands.selectAid));
        assertTrue(client.startMsr());

        // Each command carries the next sequence number; the APDU goes in a 0x55 frame with its length
        int[] apduFrame = reader.commands.get(2);
        // Index 2 is the third command sent, after power and reset; byte 3 holds its sequence
        // number, byte 4 the APDU length, byte 7 the frame type, and the last byte must be 0x16.
        assertEquals(0x12, apduFrame[3]);
        assertEquals(ReaderCommands.selectAid.length, apduFrame[4]);
        assertEquals(0x55, apduFrame[7]);
        assertEquals(0x16, apduFrame[apduFrame.length - 1]);
    }

    @Test
    public void noCardMeansNoPowerAndNoAtr() throws Exception {
        ContactCardReader reader = new ContactCardReader();
        CardCommandClient client = new CardCommandClient(new FrameHandler(reader.replyStream()), reader.commandStream());
        // With no ATR set the reader reports no card, and resetCard returns an empty array, not
        // null.
        assertFalse(client.isCardPresent());
        assertEquals(0, client.resetCard().length);
    }
}
