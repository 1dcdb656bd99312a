/*
 * String table for LZW-style coding, in which each entry is a prefix code plus one suffix byte and
 * is found again through an open-addressed hash table. reset must run before use, because it
 * clears the hash slots and seeds one entry per byte value plus the reserved codes.
 */
package solvato;

final class LzwDictionary {
    private static final int RESERVED_CODES = 2;
    private static final short NO_PREFIX = -1;
    private static final short EMPTY_SLOT = -1;
    private static final int MAX_CODE_BITS = 12;
    private static final int MAX_ENTRIES = 4096;
    /**
     * The table size 9973 is prime and probing steps by 2039, so a probe visits every slot. With
     * at most 4096 entries an empty slot always remains, and both probe loops end.
     */
    private static final short HASH_SIZE = 9973;
    private static final short HASH_STEP = 2039;
    byte[] outputBytes = new byte[MAX_ENTRIES];
    short[] prefixes = new short[MAX_ENTRIES];
    short[] hashTable = new short[HASH_SIZE];
    /** The same arrays under the names the encoder reads: hash slots and entry suffixes. */
    short[] codes = hashTable;
    byte[] suffixes = outputBytes;
    byte[] chars = outputBytes;
    private short nextCode;

    public LzwDictionary() {
        super();
    }

    public final int addEntry(short prefix, byte suffix) {
        if(this.nextCode >= MAX_ENTRIES) {
            // Once all 4096 codes are in use, 65535 is returned and nothing is added.
            return 65535;
        }
        int hash = hash(prefix, suffix);
        while(this.hashTable[hash] != EMPTY_SLOT) {
            hash = (hash + HASH_STEP) % HASH_SIZE;
        }
        this.hashTable[hash] = this.nextCode;
        this.outputBytes[this.nextCode] = suffix;
        this.prefixes[this.nextCode] = (prefix != NO_PREFIX ? prefix : NO_PREFIX);
        return this.nextCode++;
    }

    public final short findEntry(short prefix, byte suffix) {
        if(prefix == NO_PREFIX) {
            // Single bytes are not looked up; the byte value itself serves as the code.
            return (short)suffix;
        }
        int hash = hash(prefix, suffix);
        short entry;
        while((entry = this.hashTable[hash]) != EMPTY_SLOT) {
            if(this.prefixes[entry] == prefix && this.outputBytes[entry] == suffix) {
                return entry;
            }
            hash = (hash + HASH_STEP) % HASH_SIZE;
        }
        return -1;
    }

    public final void reset(int codeSize) {
        this.nextCode = 0;
        int index = 0;
        while(index < HASH_SIZE) {
            this.hashTable[index] = EMPTY_SLOT;
            ++index;
        }
        // For codeSize 8 this seeds 258 entries: codes 0 to 255 for the byte values, plus two more
        // whose suffix bytes wrap to 0 and 1.
        int limit = (1 << codeSize) + RESERVED_CODES;
        int bytePos = 0;
        while(bytePos < limit) {
            this.addEntry(NO_PREFIX, ((byte)bytePos));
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
        // For example, prefix 5 and suffix 1 give (1 << 8) ^ 5 = 261, and 261 % 9973 = 261.
        return (((short)(suffix << 8) ^ prefix) & 65535) % HASH_SIZE;
    }
}
