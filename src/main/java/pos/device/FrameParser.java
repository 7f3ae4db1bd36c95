/*
 * Collects received bytes as unsigned values and searches them for a frame of a given type and
 * sequence, then cuts that frame out and returns its payload. findFrame must return 1 before
 * takePayload is called, because it records the frame's position and length in frameStart and
 * frameLength, which takePayload consumes. Bytes before a found frame stay in the buffer.
 */
package pos.device;

import java.util.Vector;

public class FrameParser {
    final int minLength = 11;
    final int maxLength = 300;
    final int dataStart = 8;
    public final int sequenceOffset = 7;
    public final int lengthOffset = 4;
    final int typeOffset = 3;
    int frameStart = 0;
    int frameLength = 0;
    public int lastStatus = 0;
    boolean enabled = false;
    /**
     * Holds each received byte as a value from 0 to 255, in arrival order.
     */
    Vector<Integer> buffer = new Vector<Integer>();

    public FrameParser() {
    }

    public void setEnabled(boolean val) {
        enabled = val;
    }

    public void addByte(byte data) {
        int c = toUnsigned(data);
        buffer.add(c);
    }

    /**
     * Uses the frameStart and frameLength from the last successful findFrame and removes that
     * frame from the buffer. The payload length is little-endian at offsets 4 and 5, so bytes 0x03
     * 0x01 give 259, and the payload is copied from offset 8.
     */
    public int[] takePayload() {
        int[] frame = copyRange(frameStart, frameLength);
        removeRange(frameStart, frameLength);
        int payloadLength = frame[lengthOffset + 1] << 8 | frame[lengthOffset];
        int[] payload = new int[payloadLength];
        System.arraycopy(frame, dataStart, payload, 0, payload.length);
        return payload;
    }

    /**
     * Returns 1 for the first match, where offsets 0 and 6 both hold 104, offset 3 equals
     * frameType, offset 7 equals sequence, and the whole frame is present and passes isValidFrame;
     * otherwise it returns 0.
     */
    public int findFrame(int frameType, int sequence) {
        int v = buffer.size();
        if (v < minLength) {
            return 0;
        }
        int n = v - minLength + 1;
        for (int i = 0; i <= n; i++) {
            int start;
            int type;
            int seq;
            try {
                start = buffer.elementAt(i);
                seq = buffer.elementAt(i + 6);
                type = buffer.elementAt(i + 3);
                v = buffer.elementAt(i + 7);
            } catch (Exception e) {
                return 0;
            }
            if (start != 104 || seq != 104) {
                continue;
            }
            if (type != frameType || v != sequence) {
                continue;
            }
            int payloadLength = (buffer.elementAt(i + 4) | buffer.elementAt(i + 4 + 1) << 8);
            // A frame is the payload plus ten bytes; a payload of 3 gives a 13-byte frame whose
            // byte at offset 12 isValidFrame checks.
            int length = payloadLength + 10;
            if (i + length > buffer.size()) {
                continue;
            }
            if (isValidFrame(i, length) == false) {
                continue;
            }
            frameStart = i;
            frameLength = length;

            return 1;
        }
        return 0;
    }

    int[] copyRange(int start, int len) {
        int[] frame = new int[len];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = buffer.elementAt(start + i);
        }
        return frame;
    }

    /**
     * Removes at the same index each time, because every removal shifts the following elements
     * left.
     */
    void removeRange(int start, int len) {
        for (int i = 0; i < len; i++) {
            buffer.remove(start);
        }
    }

    boolean isValidFrame(int start, int length) {
        int status;
        int endCode;
        int field2;

        try {
            status = buffer.elementAt(start);
            field2 = buffer.elementAt(start + lengthOffset + 2);
            endCode = buffer.elementAt(start + length - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (0x68 != status) {
            return false;
        }
        if (0x68 != field2) {
            return false;
        }
        if (0x16 != endCode) {
            return false;
        }
        return true;
    }

    public void reset() {

    }

    public void close() {
    }

    /**
     * Maps a signed byte to its unsigned value; -1 becomes 0x7F | 0x80 = 255, the same result as
     * val & 0xFF.
     */
    int toUnsigned(byte val) {
        int v = val;        // signed conversion
        if (v < 0) v = (v & 0x7F) | 0x80;       // to positive and force 7th bit to 1
        return v;
    }
}
