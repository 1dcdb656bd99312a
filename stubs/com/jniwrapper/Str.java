/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper;

import com.sun.jna.Memory;

/** A wide-character string buffer of a fixed number of characters. */
public class Str extends Parameter {

    private final int length;
    private String value = "";
    private Memory memory;

    public Str(int length) {
        this.length = Math.max(1, length);
    }

    public String getValue() {
        return value;
    }

    Memory memory() {
        if (memory == null) {
            memory = new Memory(2L * length);
            memory.clear();
        }
        return memory;
    }

    @Override
    protected Object toNative() {
        return memory();
    }

    @Override
    protected void fromNative(Object nativeValue) {
        value = memory().getWideString(0);
    }
}
