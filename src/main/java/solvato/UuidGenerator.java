/*
 * Generates one random UUID per instance: two longs are drawn in the constructor, the version and
 * variant bits are fixed, and toString prints them as hexadecimal. The value never changes after
 * construction.
 */
package solvato;

import java.security.SecureRandom;
import java.util.Random;

/**
 * A random (version 4) UUID, written as 32 hexadecimal digits. With secure set its bits come from
 * a SecureRandom.
 */
public final class UuidGenerator {

    private final long mostSignificant;
    private final long leastSignificant;

    public UuidGenerator(boolean secure) {
        // A new generator is made per instance, seeded by its own default.
        Random random = secure ? new SecureRandom() : new Random();
        // Version 4 in the time_hi field and the IETF variant in the clock_seq field.
        this.mostSignificant = (random.nextLong() & 0xffffffffffff0fffL) | 0x0000000000004000L;
        // The top two bits of the low half become binary 10.
        this.leastSignificant = (random.nextLong() & 0x3fffffffffffffffL) | 0x8000000000000000L;
    }

    @Override
    public String toString() {
        // %016x pads each half with leading zeros, so the text is always exactly 32 digits with no
        // hyphens; for example, a high half of 0x4000 prints as 0000000000004000.
        return String.format("%016x%016x", mostSignificant, leastSignificant);
    }
}
