/*
 * The constructor starts a daemon thread that reads the stream one byte at a time and adds each
 * byte to the parser under the parser's lock. matchFrame, readFrame and discardFrame take the same
 * lock, so callers can poll matchFrame and then take the frame with readFrame while bytes keep
 * arriving. pendingSeq is a plain public field outside that lock. It is set from outside and reset
 * by releaseFrame and discardFrame.
 */
package pos.device;

import java.io.IOException;
import java.io.InputStream;

/**
 * Feeds the reader's bytes from its input stream into a FrameParser on a background thread, and
 * hands out the payload of the frame a command waits for.
 */
public class FrameHandler {
    /** Sequence of the command waiting for its reply. */
    public int pendingSeq = -1;
    private final FrameParser parser = new FrameParser();

    public FrameHandler(final InputStream in) {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int b;
                    // Runs until read returns -1 at the end of the stream or throws. Nothing
                    // restarts it afterwards.
                    while ((b = in.read()) >= 0) {
                        synchronized (parser) {
                            parser.addByte((byte) b);
                        }
                    }
                } catch (IOException e) {
                    DebugLog.logDebug("FrameHandler", "read end " + e);
                }
            }
        }, "FrameHandler");
        // A daemon thread does not keep the process alive while it is blocked in read.
        reader.setDaemon(true);
        reader.start();
    }

    /** 1 when a whole frame with this sequence and command code is buffered, else 0. */
    public int matchFrame(int seq, int cmd) {
        synchronized (parser) {
            return parser.findFrame(seq, cmd);
        }
    }

    /** Takes the frame found by matchFrame out of the buffer and returns its payload. */
    public int[] readFrame() {
        synchronized (parser) {
            return parser.takePayload();
        }
    }

    public void releaseFrame() {
        pendingSeq = -1;
    }

    /** Drops everything buffered, so a late reply is not taken for the next command's. */
    public void discardFrame() {
        synchronized (parser) {
            parser.buffer.clear();
        }
        pendingSeq = -1;
    }
}
