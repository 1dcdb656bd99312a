/*
 * Codes come in through writeBits or writeCode. The bits of each code fill the current byte from
 * its lowest free bit upward, and index moves on when a byte is full. Once 255 bytes are full, the
 * next write first emits a length byte of 255 and the block, then starts a fresh block. index and
 * byteCount count the same bytes under two names, and writeCode copies between them, so a writer
 * should use only one of the two methods.
 */
package solvato;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Packs variable-length codes, lowest bit first, into the 255-byte data sub-blocks of a GIF
 * image, and writes the little-endian numbers of its headers. The callers write out the last,
 * partly filled block themselves (index, or byteCount, full bytes plus one if bitsLeft is less
 * than 8).
 */
public final class BitWriter {

    private static final int BLOCK_SIZE = 255;

    /** The stream the blocks go to (output and out are the same stream). */
    final OutputStream output;
    final OutputStream out;

    /** The block being filled. */
    final byte[] buffer = new byte[BLOCK_SIZE + 1];

    /** Full bytes in the block (writeBits counts in index, writeCode in byteCount). */
    int index;
    int byteCount;

    /** Bits still free in the current byte. */
    int bitsLeft = 8;

    public BitWriter(OutputStream stream) {
        this.output = stream;
        this.out = stream;
    }

    /** Appends the low numBits bits of code; a full block is written out first. */
    public void writeBits(int code, int numBits) throws IOException {
        while (numBits > 0) {
            // The full-block check runs before writing, so a block is sent only when more bits
            // arrive; the last block is left for the caller to write.
            if (index == BLOCK_SIZE) {
                output.write(BLOCK_SIZE);
                output.write(buffer, 0, BLOCK_SIZE);
                buffer[0] = 0;
                index = 0;
                bitsLeft = 8;
            }
            int n = Math.min(numBits, bitsLeft);
            // Masks n bits and shifts them past the 8 - bitsLeft bits already used; for example,
            // with 3 bits used (bitsLeft 5), code 0b101 in 3 bits lands at bits 3..5 and ORs in
            // 0x28.
            buffer[index] |= (byte) ((code & ((1 << n) - 1)) << (8 - bitsLeft));
            // The unsigned shift drops the bits just written, so a 12-bit code spread over two
            // bytes puts its low part in first.
            code >>>= n;
            numBits -= n;
            bitsLeft -= n;
            if (bitsLeft == 0) {
                index++;
                // The next byte is cleared before use because the OR above can only add bits; the
                // buffer has 256 entries, so index 255 is still in range.
                buffer[index] = 0;
                bitsLeft = 8;
            }
        }
    }

    /** Same as writeBits, counting the full bytes in byteCount. */
    public void writeCode(int code, int numBits) throws IOException {
        // byteCount is copied in and back out, so writeCode keeps its own count even if index was
        // changed in between.
        index = byteCount;
        writeBits(code, numBits);
        byteCount = index;
    }

    /** Bits needed to number n entries: 1 for 1 or 2, 2 for 3 or 4, 8 for up to 256; 0 for 0. */
    public static byte bitsNeeded(int n) {
        if (n <= 0) {
            return 0;
        }
        byte bits = 1;
        // Doubles until 2^bits reaches n: for n = 5, 2 < 5 and 4 < 5, then 8 >= 5, giving 3.
        while ((1 << bits) < n) {
            bits++;
        }
        return bits;
    }

    public static int bitLength(int n) {
        return bitsNeeded(n);
    }

    /** Writes the low 16 bits, low byte first. */
    public static void writeWord(OutputStream stream, int value) throws IOException {
        // Little-endian: 300 (0x012C) is written as 0x2C, then 0x01; bits above the low 16 are
        // dropped.
        stream.write(value & 0xff);
        stream.write((value >> 8) & 0xff);
    }

    public static void writeShort(OutputStream stream, int value) throws IOException {
        writeWord(stream, value);
    }
}
