package solvato;

/**
 * LZW code table: each code is a prefix code plus one suffix byte, stored in an open-addressed
 * hash of 9973 slots.
 */
final class LzwDictionary {
    private static final int RESERVED_CODES = 2;
    private static final short NO_PREFIX = -1;
    private static final short EMPTY_SLOT = -1;
    private static final int MAX_CODE_BITS = 12;
    private static final int MAX_ENTRIES = 4096;
    private static final short HASH_SIZE = 9973;
    private static final short HASH_STEP = 2039;
    byte[] outputBytes = new byte[4096];
    short[] prefixes = new short[4096];
    short[] hashTable = new short[9973];
    /** The same arrays under the names the encoder reads: hash slots and entry suffixes. */
    short[] codes = hashTable;
    byte[] suffixes = outputBytes;
    byte[] chars = outputBytes;
    private short nextCode;

    public LzwDictionary() {
        super();
    }

    public final int addEntry(short prefix, byte suffix) {
        // Codes are limited to 12 bits, so any entry from 4096 on is refused with 65535.
        if(this.nextCode >= MAX_ENTRIES) {
            return 65535;
        }
        int hash = hash(prefix, suffix);
        while(this.hashTable[hash] != -1) {
            // Stepping by 2039 modulo the prime 9973 visits every slot. At most 4096 slots are
            // ever filled, so an empty one is always found.
            hash = (hash + 2039) % HASH_SIZE;
        }
        this.hashTable[hash] = this.nextCode;
        this.outputBytes[this.nextCode] = suffix;
        this.prefixes[this.nextCode] = (prefix != -1 ? prefix : ((short)-1));
        return this.nextCode++;
    }

    public final short findEntry(short prefix, byte suffix) {
        if(prefix == -1) {
            return (short)suffix;
        }
        int hash = hash(prefix, suffix);
        short entry;
        while((entry = this.hashTable[hash]) != -1) {
            if(this.prefixes[entry] == prefix && this.outputBytes[entry] == suffix) {
                return entry;
            }
            hash = (hash + 2039) % HASH_SIZE;
        }
        return -1;
    }

    public final void reset(int codeSize) {
        this.nextCode = 0;
        int index = 0;
        while(index < HASH_SIZE) {
            this.hashTable[index] = -1;
            ++index;
        }
        // One root entry per byte value plus two extra codes. A codeSize of 8 gives 258 entries,
        // codes 0 to 257.
        int limit = (1 << codeSize) + 2;
        int bytePos = 0;
        while(bytePos < limit) {
            this.addEntry(((short)-1), ((byte)bytePos));
            ++bytePos;
        }
    }

    /** Same as addEntry. */
    public final int addCharString(short prefix, byte suffix) {
        return addEntry(prefix, suffix);
    }

    /** Same as reset. */
    public final void clearTable(int codeSize) {
        reset(codeSize);
    }

    public static int hash(short prefix, byte suffix) {
        // The suffix goes in the high byte, is XORed with prefix, and is kept to 16 bits.
        return (((short)(suffix << 8) ^ prefix) & 65535) % HASH_SIZE;
    }
}
