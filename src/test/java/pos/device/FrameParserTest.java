/*
 * Feeds raw bytes one at a time into a FrameParser and checks that findFrame picks out the one
 * frame whose sequence and command both match. It answers 1 for that frame and 0 otherwise, and
 * takePayload then gives the frame's payload as ints.
 */
package pos.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FrameParserTest {
    /**
     * Each call builds a fresh parser, so no bytes carry over from one assertion to the next.
     */
    private static FrameParser fed(int... bytes) {
        FrameParser parser = new FrameParser();
        for (int b : bytes) {
            parser.addByte((byte) b);
        }
        return parser;
    }

    @Test
    public void findsTheFrameOfASequenceAndCommandAfterNoise() {
        FrameParser parser = fed(0x00, 0x16, 0x68, 0x68, 0x68, 0x11, 0x03, 0x00, 0x68, 0x52, 0x02, 0x3B, 0x9F, 0x42, 0x16);
        assertEquals(0, parser.findFrame(0x12, 0x52));
        assertEquals(0, parser.findFrame(0x11, 0x53));
        assertEquals(1, parser.findFrame(0x11, 0x52));
        assertArrayEquals(new int[]{0x02, 0x3B, 0x9F}, parser.takePayload());
    }

    @Test
    public void incompleteOrBadlyEndedFrameIsNotFound() {
        // Each stream differs from the one found above: the first stops before its last byte, and
        // the second ends in 0x17 where the found frame ended in 0x16.
        assertEquals(0, fed(0x68, 0x68, 0x68, 0x11, 0x03, 0x00, 0x68, 0x52, 0x02, 0x3B, 0x9F, 0x42).findFrame(0x11, 0x52));
        assertEquals(0, fed(0x68, 0x68, 0x68, 0x11, 0x01, 0x00, 0x68, 0x52, 0x02, 0x42, 0x17).findFrame(0x11, 0x52));
    }
}
