/*
 * Base type of OSC messages and bundles, with the big-endian writers from which both subclasses
 * build their encodings.
 */
package solvato;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An Open Sound Control packet: a message or a bundle of packets. getByteArray() gives its
 * encoding (big-endian, every part padded to a multiple of four bytes).
 */
public abstract class OscPacket {

    /** The packet as it goes over the network. */
    public abstract byte[] getByteArray();

    static void writeInt32(ByteArrayOutputStream out, int v) {
        // ByteArrayOutputStream.write keeps only the low eight bits, so these four calls emit the
        // bytes most significant first.
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    static void writeInt64(ByteArrayOutputStream out, long v) {
        writeInt32(out, (int) (v >>> 32));
        writeInt32(out, (int) v);
    }

    /** A string with its terminating zero, padded with zeros to a multiple of four. */
    static void writeString(ByteArrayOutputStream out, String s) {
        // Characters outside ASCII become '?' bytes.
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
        // At least one zero always follows the text, and it terminates the string: 7 bytes get 1
        // zero, 8 bytes get 4, 0 bytes get 4.
        int pad = 4 - (b.length % 4);
        for (int i = 0; i < pad; i++) {
            out.write(0);
        }
    }
}
