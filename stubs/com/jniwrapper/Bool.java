/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper;

/** A Windows BOOL: non-zero is true. */
public class Bool extends Parameter {

    private boolean value;

    public Bool() {
    }

    public Bool(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    protected Object toNative() {
        return Integer.valueOf(value ? 1 : 0);
    }

    @Override
    protected void fromNative(Object nativeValue) {
        value = nativeValue instanceof Number && ((Number) nativeValue).intValue() != 0;
    }
}
