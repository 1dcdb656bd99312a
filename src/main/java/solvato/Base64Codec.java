/*
 * Whole-value encoding and decoding are handed to java.util.Base64. The basic encoder writes one
 * line with no breaks, and the MIME decoder ignores characters outside the alphabet, line breaks
 * included. The lookup tables, built once in the static block, and the two group functions serve
 * the stream classes, which work four characters or three bytes at a time. The table getters
 * accept an options argument, but it does not change what they return.
 */
package solvato;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 (RFC 4648, standard alphabet) for the support form, the advertising panel, the stream
 * login and the Base64 filter streams. Whole values are encoded on one line (they go into HTTP
 * headers, URL parameters and request bodies); decoding skips whitespace.
 *
 * The tables and the group functions serve Base64InputStream and Base64OutputStream. Option bit
 * 0x1 selects encoding and bit 0x8 turns line breaks off in those streams; the alphabet is the
 * same for every option.
 */
public final class Base64Codec {

    /** Decode-table entry of whitespace; entries at or below it are skipped by the streams. */
    static final byte WHITESPACE = -5;
    /** Decode-table entry of the padding sign '='. */
    static final byte PADDING = -1;
    /** Decode-table entry of every other character. */
    static final byte INVALID = -9;

    private static final byte[] ENCODE_TABLE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

    /**
     * Indexed by ASCII code 0..127.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    static {
        java.util.Arrays.fill(DECODE_TABLE, INVALID);
        for (int i = 0; i < ENCODE_TABLE.length; i++) {
            // Each alphabet character maps to its index, so 'A' gives 0 and '/' gives 63.
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
        }
        // Whitespace and '=' are set after the alphabet; none of them is in it, so no alphabet
        // entry is overwritten.
        DECODE_TABLE[' '] = WHITESPACE;
        DECODE_TABLE['\t'] = WHITESPACE;
        DECODE_TABLE['\n'] = WHITESPACE;
        DECODE_TABLE['\r'] = WHITESPACE;
        DECODE_TABLE['\f'] = WHITESPACE;
        DECODE_TABLE['='] = PADDING;
    }

    private Base64Codec() {
    }

    /** The UTF-8 bytes of {@code text}, encoded. */
    public static String encode(String text) {
        // A null text throws NullPointerException here.
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static String encodeString(String text) {
        return encode(text);
    }

    public static String encodeBytes(byte[] data) {
        return encode(data);
    }

    /** Decodes Base64 text; whitespace and line breaks in it are skipped. */
    public static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    /** The 64 characters of the alphabet, by value. */
    static byte[] getEncodeTable(int options) {
        return ENCODE_TABLE;
    }

    /**
     * For each ASCII code: its value 0..63, PADDING for '=', WHITESPACE for blanks and line
     * breaks, INVALID for the rest.
     */
    static byte[] getDecodeTable(int options) {
        return DECODE_TABLE;
    }

    /**
     * Encodes the first {@code numBytes} (1 to 3) bytes of {@code in3} into the four characters of
     * {@code out4}, padded with '='.
     *
     * @return out4
     */
    static byte[] encode3to4(byte[] out4, byte[] in3, int numBytes, int options) {
        return encode3to4(in3, 0, numBytes, out4, 0, options);
    }

    static byte[] encode3to4(byte[] src, int srcOffset, int numBytes, byte[] dest, int destOffset, int options) {
        int b0 = numBytes > 0 ? src[srcOffset] & 0xFF : 0;
        int b1 = numBytes > 1 ? src[srcOffset + 1] & 0xFF : 0;
        int b2 = numBytes > 2 ? src[srcOffset + 2] & 0xFF : 0;
        // Packs up to three bytes into 24 bits, with missing bytes counted as 0; for example, the
        // single byte 0x4D gives the group 0x4D0000.
        int group = (b0 << 16) | (b1 << 8) | b2;
        // The top two 6-bit fields are always written, because even one input byte spans both:
        // 0x4D0000 gives 19 and 16, "TQ", then "==" for the two empty fields.
        dest[destOffset] = ENCODE_TABLE[(group >>> 18) & 0x3F];
        dest[destOffset + 1] = ENCODE_TABLE[(group >>> 12) & 0x3F];
        dest[destOffset + 2] = numBytes > 1 ? ENCODE_TABLE[(group >>> 6) & 0x3F] : (byte) '=';
        dest[destOffset + 3] = numBytes > 2 ? ENCODE_TABLE[group & 0x3F] : (byte) '=';
        return dest;
    }

    /**
     * Decodes the four characters at {@code src[srcOffset]} into {@code dest}.
     *
     * @return the number of bytes written: 3, or 2 or 1 when the group ends in padding
     * @throws IllegalArgumentException when the group holds a character outside the alphabet
     */
    static int decode4to3(byte[] src, int srcOffset, byte[] dest, int destOffset, int options) {
        int[] v = new int[4];
        int count = 4;
        // Each of the four characters is checked: '=' marks the end of the group at its first
        // position and counts as 0, and anything else must map to 0..63.
        for (int i = 0; i < 4; i++) {
            byte c = src[srcOffset + i];
            if (c == '=') {
                // min keeps the position of the first '=', so "TQ==" gives count 2 even though the
                // last '=' is at index 3.
                count = Math.min(count, i);
                v[i] = 0;
                continue;
            }
            // Bytes with the high bit set are negative in Java and would index out of range, so
            // they count as INVALID; whitespace also has a negative entry and is refused here,
            // unlike in the streams.
            byte d = (c & 0x80) == 0 ? DECODE_TABLE[c] : INVALID;
            if (d < 0) {
                throw new IllegalArgumentException("not a Base64 character: " + (char) (c & 0xFF));
            }
            v[i] = d;
        }
        // Fewer than two real characters cannot carry a whole byte, so a group like "T===" (count
        // 1) is refused.
        if (count < 2) {
            throw new IllegalArgumentException("Base64 group with too much padding");
        }
        // Rebuilds the 24-bit group: for "TQ==", 19<<18 | 16<<12 gives 0x4D0000, and only its top
        // byte, 0x4D, is written.
        int group = (v[0] << 18) | (v[1] << 12) | (v[2] << 6) | v[3];
        dest[destOffset] = (byte) (group >>> 16);
        if (count > 2) dest[destOffset + 1] = (byte) (group >>> 8);
        if (count > 3) dest[destOffset + 2] = (byte) group;
        // Returns count - 1 bytes: four real characters give 3 bytes, three give 2, and two give
        // 1.
        return count - 1;
    }
}
