/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper;

/** A value passed to or returned from a native function. */
public abstract class Parameter {

    /** The value as JNA passes it. */
    protected abstract Object toNative();

    /** Takes back what the native call wrote (for values passed by reference). */
    protected void fromNative(Object nativeValue) {
    }
}
