/*
 * Checks that Md5Checksum.hashStreams gives the lowercase hex MD5 of all its streams' bytes read
 * one after another, whatever the split, and an empty string when any stream can't be read.
 * streams builds the input from ASCII text, and each case uses fresh streams, since a stream is
 * used up once read.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The skin tamper check hashes a skin's files as one concatenated stream. */
class Md5ChecksumTest {

    @Test
    void hashesTheConcatenationOfTheStreams() {
        Md5Checksum md5 = new Md5Checksum();
        // MD5("abc") has bytes below 16 (01, 09), so the hex must keep two digits per byte
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.hashStreams(streams("ab", "c")));
        // the same instance again (the skin check may hash more than once) gives the same value
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.hashStreams(streams("a", "", "bc")));
    }

    @Test
    void unreadableStreamGivesEmptyHash() {
        Vector<InputStream> v = streams("ab");
        // Any read from this stream throws, and it comes after a readable one, so bytes have
        // already been hashed when the failure hits.
        v.add(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disk gone");
            }
        });
        // The empty string must come back, with no exception thrown, even though part of the input
        // was read.
        assertEquals("", new Md5Checksum().hashStreams(v));
    }

    private static Vector<InputStream> streams(String... parts) {
        Vector<InputStream> v = new Vector<InputStream>();
        for (String p : parts) {
            // US_ASCII makes each character exactly one byte, so the hashed bytes are those of the
            // strings.
            v.add(new ByteArrayInputStream(p.getBytes(StandardCharsets.US_ASCII)));
        }
        return v;
    }
}
