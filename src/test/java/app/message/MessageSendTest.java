/*
 * Builds a frame with MessageSend and checks its header, big-endian shorts, trailing byte and XOR
 * check byte.
 */
package app.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageSendTest {

    @Test
    public void framesDataWithBcdLengthSequenceAndXor() {
        MessageSend send = new MessageSend(0x8003);
        send.addShort((short) 5);
        send.addShort((short) 60);
        byte[] out = new byte[32];
        int n = send.build(out);

        // 14 bytes: 'M','F', two length bytes holding 8 (the bytes from '/' through the second
        // short), the 0x02 byte and the XOR byte.
        assertEquals(14, n);
        assertArrayEquals(new byte[]{'M', 'F', 0x00, 0x08, '/', (byte) 0x80, 0x03, (byte) MessageSend.sequence,
                0x00, 0x05, 0x00, 0x3C, 0x02}, java.util.Arrays.copyOf(out, 13));
        byte xor = 0;
        // The XOR runs from the length bytes at index 2 through the 0x02 byte, leaving out the
        // leading 'M','F'.
        for (int i = 2; i < 13; i++) {
            xor ^= out[i];
        }
        assertEquals(xor, out[13]);
    }
}
