/*
 * Writes primitives and byte arrays to a RandomAccessFile at its current file pointer. Each typed
 * writer encodes its value through one static 8-byte ByteBuffer from
 * GeneralModeMasterListener.allocateNativeBuffer, so the bytes come out in that buffer's byte
 * order rather than through RandomAccessFile's own typed writers. Every typed writer follows the
 * same put, copy, rewind, write sequence, and each relies on the shared buffer's position being 0
 * when it starts.
 */
package solvato;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class DataWriter {

    /**
     * Eight bytes holds the widest values written here, long and double.
     */
    private static ByteBuffer buffer =
            GeneralModeMasterListener.allocateNativeBuffer(8);

    private static void writeByte(RandomAccessFile raf, byte b) throws IOException {
        raf.writeByte(b);
    }

    public static void writeShort(RandomAccessFile raf, short s) throws IOException {
        // The put is absolute at index 0 and leaves the position alone, while the get is relative
        // and moves the position to 2; the rewind sets it back to 0 so the next writer's get again
        // starts at the value it just stored.
        buffer.putShort(0, s);
        byte[] b = new byte[2];
        buffer.get(b, 0, 2);
        buffer.rewind();
        raf.write(b);
    }

    private static void writeChar(RandomAccessFile raf, char c) throws IOException {
        buffer.putChar(0, c);
        byte[] b = new byte[2];
        buffer.get(b, 0, 2);
        buffer.rewind();
        raf.write(b);
    }

    public static void writeInt(RandomAccessFile raf, int i) throws IOException {
        buffer.putInt(0, i);
        byte[] b = new byte[4];
        buffer.get(b, 0, 4);
        buffer.rewind();
        raf.write(b);
    }

    private static void writeFloat(RandomAccessFile raf, float f) throws IOException {
        buffer.putFloat(0, f);
        byte[] b = new byte[4];
        buffer.get(b, 0, 4);
        buffer.rewind();
        raf.write(b);
    }

    private static void writeLong(RandomAccessFile raf, long l) throws IOException {
        buffer.putLong(0, l);
        byte[] b = new byte[8];
        buffer.get(b, 0, 8);
        buffer.rewind();
        raf.write(b);
    }

    private static void writeDouble(RandomAccessFile raf, double d) throws IOException {
        buffer.putDouble(0, d);
        byte[] b = new byte[8];
        buffer.get(b, 0, 8);
        buffer.rewind();
        raf.write(b);
    }

    public static void writeBytes(RandomAccessFile raf, byte[] b) throws IOException {
        raf.write(b);
    }

    private static void writeBuffer(RandomAccessFile raf, ByteBuffer buffer) throws IOException {
        // Reads capacity bytes from the buffer's current position, so all capacity bytes must
        // remain or the get throws BufferUnderflowException; afterwards the passed buffer's
        // position sits at its end.
        byte[] b = new byte[buffer.capacity()];
        buffer.get(b, 0, b.length);
        raf.write(b);
    }

    private static void writeBufferRange(RandomAccessFile raf,
            ByteBuffer buffer, int start, int length) throws IOException {
        int position = buffer.position();
        byte[] b = new byte[buffer.capacity()];
        buffer.get(b, start, length);
        // Restoring the saved position leaves the caller's buffer where it was before the read.
        buffer.position(position);
        raf.write(b);
    }
}
