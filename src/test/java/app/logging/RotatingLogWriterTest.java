/*
 * Checks that RotatingLogWriter closes its file once a write carries it past 10 MiB, and that
 * later writes reopen the same path truncated before any more data goes in.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RotatingLogWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * getInstance hands out one shared writer, so tearDown has to close it or an open stream would
     * carry over into the next test.
     */
    private final RotatingLogWriter writer = RotatingLogWriter.getInstance();

    @After
    public void tearDown() {
        writer.close();
    }

    @Test
    public void closesPast10MiBThenStartsTheSameFileAfresh() throws Exception {
        File log = tmp.newFile("pos.log");
        writer.open(log.getPath());
        byte[] chunk = new byte[1024 * 1024];
        for (int i = 0; i < 10; i++) {
            writer.write(chunk, chunk.length);
        }
        assertTrue(writer.isOpen());
        // Ten 1 MiB chunks make exactly 10,485,760 bytes and leave the stream open; one more byte
        // goes past the limit and closes it.
        writer.write(chunk, 1);
        assertFalse(writer.isOpen());

        // The write that finds the stream closed only reopens, emptying the full file; the one
        // after it is written.
        writer.write(chunk, 7);
        assertTrue(writer.isOpen());
        assertEquals(0, log.length());
        writer.write(chunk, 7);
        writer.close();
        assertEquals(7, log.length());
    }
}
