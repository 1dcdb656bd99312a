/*
 * Wraps an array of shorts as an identifier, made by GuidFactory or supplied by the caller, and
 * compares, hashes and prints it by content. Equality is element by element, so two instances
 * built from arrays with the same values are equal.
 */
package solvato;

import java.util.Arrays;
import java.util.zip.Adler32;

//**************************************************************************************
//**************************************************************************************
//** Globally Unique ID (GUID) **
//**************************************************************************************
//**************************************************************************************
public final class Guid {

    private short[] bytes;

    public Guid() {
        bytes = GuidFactory.generate();
    }

    /**
     * The array reference is stored as given, so later changes the caller makes to it show through
     * in this instance.
     */
    public Guid(short[] bytes) {
        this.bytes = bytes;
    }

    private short[] getBytes() {
        return bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Guid)) {
            return false;
        }
        Guid _g = (Guid) obj;
        return Arrays.equals(bytes, _g.bytes);
    }

    @Override
    public final int hashCode() {
        // Each short is narrowed to its low byte before the Adler-32 checksum, e.g. 0x01A2 becomes
        // 0xA2; equal arrays still give equal hashes.
        Adler32 adler = new Adler32();
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            b[i] = (byte) bytes[i];
        }
        adler.update(b);
        return (int) adler.getValue();
    }

    @Override
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("GUID: ");

        for (int i = 0; i < bytes.length; i++) {
            // Each element is printed in hex without padding, e.g. 10 gives [a]; a negative short
            // is sign-extended to int first, so -1 gives [ffffffff].
            sb.append("[" + Integer.toHexString(bytes[i]) + "]");
        }

        return sb.toString();
    }
}
