/*
 * Sends command frames to a card reader through an OutputStream and polls a FrameHandler for the
 * matching reply. sendCommand puts the low byte of a running sequence number into byte 3 of the
 * command and records it as the handler's pendingSeq. It then writes the bytes and checks every 50
 * ms for a frame matching that sequence and command[7], until one arrives or the wait passes
 * maxWaitSeconds. Power mode, card presence, reset, stripe polling and cancel go through
 * sendCommand; readMsr instead checks the handler once for a reply to an earlier poll. Both
 * timeouts compare second-of-minute values kept in the shared time and start-second fields.
 */
package pos.device;

import android.text.format.Time;

import java.io.IOException;
import java.io.OutputStream;

public class CardCommandClient {
    final String tag = "cardserver";

    OutputStream out;
    FrameHandler frameHandler;
    Time time = new Time();
    /**
     * Only the low 8 bits are sent, so after 0xFF has been sent the next command carries 0x00
     * while the int keeps growing.
     */
    int sequence = 0x10;
    /**
     * Sequence byte carried by the poll from startMsr; readMsr uses it later to pick out that
     * poll's reply.
     */
    int msrSequence = 0x10;

    private final int maxWaitSeconds = 5;
    private final int cardWaitSeconds = 2;

    int state = 0;
    int waitStartSecond;

    int commandStartSecond;

    public CardCommandClient(FrameHandler frameHandler, OutputStream out) {
        this.out = out;
        this.frameHandler = frameHandler;
    }

    /**
     * Needs at least 8 elements and writes into command[3], so the caller's array changes, shared
     * ReaderCommands arrays included. Returns the reply, or the initial three zeros on timeout or
     * IOException.
     */
    private synchronized int[] sendCommand(int... command) {
        markCommandTime();
        int[] frame = new int[3];
        StringBuilder sb = new StringBuilder();

        try {
            int snow = sequence & 0xff;
            command[3] = snow; //sequence
            frameHandler.pendingSeq = sequence & 0xff;
            sequence++;

            for (int i = 0; i < command.length; i++) {
                out.write(command[i]);
                sb.append(" " + Integer.toHexString(command[i]));
            }
            DebugLog.logDebug(tag, "command send = " + sb.toString());

            while (true) {
                if (frameHandler.matchFrame(frameHandler.pendingSeq & 0xff, command[7]) > 0) // means frame is available
                {
                    frame = frameHandler.readFrame();
                    DebugLog.logRelease(tag, "command  =  get frame " + frame.length);
                    frameHandler.releaseFrame();
                    break;
                } else if (isCommandTimedOut(maxWaitSeconds)) {
                    DebugLog.logDebug(tag, "798 over time ");
                    frameHandler.discardFrame();
                    break;
                } else {        // wait if no frame is available
                    sleepMillis(50);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return frame;
    }

    private void sleepMillis(int millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setPowerState(boolean on_off)
    {
        int[] frame = new int[0];
        if (on_off) {
            frame = sendCommand(ReaderCommands.cmdSetMode1);
        } else {
            frame = sendCommand(ReaderCommands.cmdSetMode0);
        }

        // A timed-out command returns zeros, so it counts as false here.
        if (frame[0] == 0x33) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles one minute wrap: a start at second 58 and now at second 2 gives 62 - 58 = 4, which
     * is not over 5. A delay of a minute or more cannot be measured.
     */
    boolean isCommandTimedOut(int maxWaitSeconds) {
        time.setToNow();
        int second = time.second;
        if (second < commandStartSecond) {
            second += 60;
        }
        int duration = second - commandStartSecond;
        return duration > maxWaitSeconds;
    }

    boolean isWaitTimedOut(int maxWaitSeconds) {
        time.setToNow();
        int second = time.second;
        if (second < waitStartSecond) {
            second += 60;
        }
        int duration = second - waitStartSecond;
        return duration > maxWaitSeconds;
    }

    public int[] sendFrame(int[] frame) {
        int[] strCmd = new int[] {0x68, 0x68, 0x68, 0x00, 0x05, 0x00, 0x68, 0x55, 0x00, 0x84, 0x00, 0x00, 0x08, 0xb5, 0x16};
        // Header bytes 0..7, then the frame, then 0xb5 0x16. A 5-element frame gives 8 + 5 + 2 =
        // 15, which equals 15 + 5 - 5. Byte 4 keeps only the low 8 bits of the frame length.
        int len = 15 + frame.length - 5;
        int[] cmd = new int[len];
        System.arraycopy(strCmd, 0, cmd, 0, 8);
        cmd[4] = frame.length & 0xff;
        System.arraycopy(frame, 0, cmd, 8, frame.length);
        cmd[len - 1] = 0x16;
        cmd[len - 2] = 0xb5;

        int[] result = sendCommand(cmd);
        return result;
    }

    public boolean startMsr() {
        // Read before sendCommand increments sequence, so it equals the byte placed in the poll
        // command.
        msrSequence = sequence & 0xff;
        int[] result = sendCommand(ReaderCommands.cmdPoll28);
        return result[0] == ReaderCommands.cmdPoll28[8];
    }

    public int[] readMsr() {
        int[] result = new int[0];
        int resetCode = 0x52;
        // seq and reset code
        if (frameHandler.matchFrame(msrSequence, resetCode) > 0) {
            result = frameHandler.readFrame();
            if (result.length < 1) {
                DebugLog.logRelease(tag, "msr proc err ");
            }
        }
        return result;
    }

    /**
     * Returns true whatever the reply is, even after a timeout.
     */
    public boolean cancel() {
        int[] result = sendCommand(ReaderCommands.cmdStatus4);
        return true;
    }

    /**
     * Each presence check can block for up to the command timeout, so the 10-second limit is
     * tested only between checks.
     */
    public boolean waitForCard() {
        markWaitTime();
        while (!isCardPresent()) {
            sleepMillis(5);

            if (isWaitTimedOut(10)) {
                DebugLog.logDebug("quck", "time is over -wait card");
                return false;
            }
        }

        return true;
    }

    /**
     * Presence means a mode-0 command was acknowledged with a reply starting 0x33.
     */
    public boolean isCardPresent() {
        return setPowerState(false);
    }

    public int[] resetCard() {
        int[] atr = new int[] {};
        int[] frame = new int[] {};

        frame = sendCommand(ReaderCommands.cmdQuery2);

        // Example: the reply {0x02, 0x3B, 0x68} gives the ATR {0x3B, 0x68}. A shorter reply or a
        // different first value gives an empty ATR.
        if ((frame.length < 2) || (frame[0] != 0x02)) {

            DebugLog.logDebug(tag, "card reset fail");
        } else {

            atr = new int[frame.length - 1];
            System.arraycopy(frame, 1, atr, 0, atr.length);
        }

        return atr;
    }

    void markCommandTime() {
        time.setToNow();
        commandStartSecond = time.second;
    }

    void markWaitTime() {
        time.setToNow();
        waitStartSecond = time.second;
    }
}
