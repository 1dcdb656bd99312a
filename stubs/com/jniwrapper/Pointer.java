/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper;

import com.sun.jna.Memory;

/** The address of a value, so the native function can write into it; Void is a null pointer. */
public class Pointer extends Parameter {

    private final Parameter target;
    private Memory cell;

    public Pointer(Parameter target) {
        this.target = target;
    }

    @Override
    protected Object toNative() {
        if (target == null) return null;
        if (target instanceof Str) return ((Str) target).memory();
        Object v = target.toNative();
        cell = new Memory(8);
        cell.clear();
        if (v instanceof Integer) cell.setInt(0, ((Integer) v).intValue());
        else if (v instanceof Long) cell.setLong(0, ((Long) v).longValue());
        return cell;
    }

    @Override
    protected void fromNative(Object nativeValue) {
        if (target instanceof Str) {
            target.fromNative(null);
        } else if (target != null && cell != null) {
            target.fromNative(Integer.valueOf(cell.getInt(0)));
        }
    }

    /** The null pointer. */
    public static class Void extends Pointer {
        public Void() {
            super(null);
        }
    }
}
