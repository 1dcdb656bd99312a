/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper;

/** A C int. */
public class Int extends Parameter {

    private int value;

    public Int() {
    }

    public Int(int value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = (int) value;
    }

    @Override
    protected Object toNative() {
        return Integer.valueOf(value);
    }

    @Override
    protected void fromNative(Object nativeValue) {
        if (nativeValue instanceof Number) value = ((Number) nativeValue).intValue();
    }
}
