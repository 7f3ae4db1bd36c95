package devices;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the 0x68-framed contact-card reader that pos.device.CardCommandClient drives (a
 * device, not here), with the card in it. Commands are written to commandStream(); each whole
 * frame (68 68 68 seq len-lo len-hi 68 cmd payload check 16) gets the reader's reply frame, with
 * the same sequence and command code, on replyStream(). Power (53): 33 with a card in, 34 without;
 * reset (52 02): 02 and the card's ATR; magstripe poll (52 1c): 1c; APDU (55): the card's answer
 * (SELECT by name: 90 00 for an application on the card, else 6A 82; other commands 6D 00);
 * anything else: 00.
 */
public class ContactCardReader {
    /** ATR of the card in the reader; null when no card is in. */
    public int[] atr;
    /** AIDs (upper-case hex) of the applications on the card. */
    public final Set<String> applications = new HashSet<>();
    /** Every command frame received, in order. */
    public final List<int[]> commands = new ArrayList<>();
    private final List<Integer> frame = new ArrayList<>();
    private final PipedInputStream replies = new PipedInputStream(4096);
    private final PipedOutputStream replyOut;

    public ContactCardReader() throws IOException {
        replyOut = new PipedOutputStream(replies);
    }

    public InputStream replyStream() {
        return replies;
    }

    public OutputStream commandStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                onByte(b & 0xff);
            }
        };
    }

    private void onByte(int b) throws IOException {
        if (frame.isEmpty() && b != 0x68) {
            return;
        }
        frame.add(b);
        if (frame.size() >= 8 && frame.size() == (frame.get(4) | frame.get(5) << 8) + 10) {
            int[] command = new int[frame.size()];
            for (int i = 0; i < command.length; i++) {
                command[i] = frame.get(i);
            }
            frame.clear();
            commands.add(command);
            reply(command[3], command[7], answer(command));
        }
    }

    private int[] answer(int[] command) {
        switch (command[7]) {
            case 0x53:
                return new int[]{atr != null ? 0x33 : 0x34};
            case 0x52:
                if (command[8] == 0x02) {
                    if (atr == null) {
                        return new int[]{0x00};
                    }
                    int[] reply = new int[atr.length + 1];
                    reply[0] = 0x02;
                    System.arraycopy(atr, 0, reply, 1, atr.length);
                    return reply;
                }
                return new int[]{command[8]};
            case 0x55:
                // A real EMV card that finds the application answers SELECT with its FCI template
                // before 90 00, and serves GET PROCESSING OPTIONS and READ RECORD; here SELECT
                // gets only the status word and every other command 6D 00.
                if (command[9] == 0xa4 && command[10] == 0x04) {
                    StringBuilder aid = new StringBuilder();
                    for (int i = 0; i < command[12]; i++) {
                        aid.append(String.format("%02X", command[13 + i]));
                    }
                    return applications.contains(aid.toString()) ? new int[]{0x90, 0x00} : new int[]{0x6a, 0x82};
                }
                return new int[]{0x6d, 0x00};
            default:
                return new int[]{0x00};
        }
    }

    private void reply(int seq, int code, int[] payload) throws IOException {
        int[] out = new int[payload.length + 10];
        out[0] = 0x68;
        out[1] = 0x68;
        out[2] = 0x68;
        out[3] = seq;
        out[4] = payload.length & 0xff;
        out[5] = payload.length >> 8;
        out[6] = 0x68;
        out[7] = code;
        System.arraycopy(payload, 0, out, 8, payload.length);
        int check = 0;
        for (int i = 0; i < out.length - 2; i++) {
            check += out[i];
        }
        out[out.length - 2] = check & 0xff;
        out[out.length - 1] = 0x16;
        for (int b : out) {
            replyOut.write(b);
        }
        replyOut.flush();
    }
}
