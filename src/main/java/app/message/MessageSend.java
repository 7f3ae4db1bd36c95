/*
 * Collects the fields of one outgoing command and lays them out as a checksummed "MF" frame. The
 * add methods append byte arrays in call order. build concatenates them and writes header, length,
 * type, a fresh sequence number, the data and a terminator, then appends an XOR. The static
 * sequence is shared by all commands, and MessageComm matches replies against it.
 */
package app.message;

import app.codec.BcdTlvUtils;
import app.codec.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessageSend {
    private final String name = "MessageSend";
    /**
     * -1 means not yet seeded; after the first nextSequence it stays in 1..0x7F.
     */
    public static int sequence = -1;

    public int type;

    public MessageSend(int type) {
        parts = new ArrayList<byte[]>();
        this.type = type;
    }

    List<byte[]> parts;

    public static void nextSequence() {
        // Seeds from a random 0..0x7F and then advances, so even the first value lies in 1..0x7F;
        // 0x7F wraps to 1, never to 0.
        if (sequence == -1) {
            Random rnd = new Random();
            sequence = (rnd.nextInt() & 0x7F);
        }
        if (sequence == 0x7F) {
            sequence = 0x01;
        } else {
            sequence++;
        }
    }

    public void addPacked(String str, String encode) {
        byte[] bytes = BcdTlvUtils.addLVToTheHead(str, encode);
        append(bytes);
    }

    public void addBytes(byte[] data) {
        if (data != null) {
            addBytesLen(data, data.length);
        } else {
            addBytesLen(data, 0);
        }
    }


    public void addBytesLen(byte[] data, int length) {
        byte[] bytes = BcdTlvUtils.lvBCDBytes(data, length);
        append(bytes);
    }

    public void addWord(int length) {
        byte[] result = new byte[2];
        BcdTlvUtils.intToBytes(length, result, 0, 2);
        append(result);
    }

    public void addAscii(String str) {
        byte[] bytes = BcdTlvUtils.addLVToTheHead(str);
        append(bytes);
    }


    public void addByte(byte b) {
        byte[] bytes = new byte[1];
        bytes[0] = b;
        append(bytes);
    }

    public void addInt(int v) {
        // Little-endian, the opposite of addShort: 0x01020304 is stored as 04 03 02 01.
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (v >> 24);
        bytes[2] = (byte) ((v >> 16) & 0xFF);
        bytes[1] = (byte) ((v >> 8) & 0xFF);
        bytes[0] = (byte) (v & 0xFF);
        append(bytes);
    }

    public void addHex(String str) {
        byte[] data = ByteUtils.toGbkBytes(str);
        append(data);
    }

    public void addShort(short value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((value >> 8) & 0xFF);
        bytes[1] = (byte) (value & 0xFF);
        append(bytes);
    }

    public void append(byte[] dataBytes) {
        // A null array is skipped and adds no bytes to the frame.
        if (dataBytes != null) {
            parts.add(dataBytes);
        }
    }

    public void addCopy(byte[] data, int length) {
        byte[] newData = new byte[length];
        BcdTlvUtils.copyMem(newData, data, length);

        parts.add(newData);
    }

    public int build(byte[] output) {
        int output_len = 0;
        byte[] data_part = ByteUtils.concatBytes(parts);
        int len = data_part.length; // without header and tail
        output[output_len] = 0x4D; //'M';
        output_len++;
        output[output_len] = 0x46; //'F';
        output_len++;
        //len
        len = len + 4; // data length plus '/', type code and sequence
        output[output_len] = MessageCodec.toBcd((len / 100) & 0xFF);
        output_len++;
        output[output_len] = MessageCodec.toBcd((len % 100) & 0xFF);
        output_len++;

        output[output_len] = 0x2F; //'/';
        output_len++;
        //type code high
        output[output_len] = (byte) ((type / 256) & 0xFF);
        output_len++;

        //type code low
        output[output_len] = (byte) ((type % 256) & 0xFF);
        output_len++;

        //SEQ
        nextSequence();
        // Every build consumes a sequence number, so a frame must be sent before the next is
        // built, or MessageComm will match replies against the newer one.
        output[output_len++] = (byte) sequence;
        //
        for (byte dataPartByte : data_part) {
            output[output_len++] = dataPartByte;
        }

        output[output_len] = 0x02;
        output_len++;

        // The checksum covers index 2 up to and including the 0x02 terminator; output needs room
        // for the data plus 10 bytes.
        byte[] xor_data = new byte[output_len - 2];
        for (int l = 2; l < output_len; l++) {
            xor_data[l - 2] = output[l];
        }
        byte xor = MessageCodec.xorChecksum(xor_data, xor_data.length);

        output[output_len] = (byte) xor;
        output_len++;

        return output_len;
    }
}
