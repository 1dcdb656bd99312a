/*
 * Draws sixteen bytes from one shared SecureRandom and widens each byte to an unsigned value held
 * in a short.
 */
package solvato;

import java.security.SecureRandom;

/**
 * Makes the sixteen random bytes of a new Guid, each as a value from 0 to 255.
 */
public final class GuidFactory {

    private static final SecureRandom random = new SecureRandom();

    private GuidFactory() {
    }

    public static short[] generate() {
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        short[] values = new short[raw.length];
        for (int i = 0; i < raw.length; i++) {
            // The mask & 0xff undoes sign extension: byte -1 becomes 255 and -128 becomes 128, so
            // every value lies in 0..255.
            values[i] = (short) (raw[i] & 0xff);
        }
        return values;
    }
}
