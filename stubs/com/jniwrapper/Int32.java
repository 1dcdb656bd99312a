/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper;

/** A 32-bit integer (DWORD). */
public class Int32 extends Int {

    public Int32() {
        super();
    }

    public Int32(int value) {
        super(value);
    }
}
