/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper.win32.system;

import com.jniwrapper.Function;

/** The Windows kernel32 library. */
public final class Kernel32 {

    private static Kernel32 instance;

    private Kernel32() {
    }

    /**
     * @throws UnsatisfiedLinkError when not on Windows (the library does not exist there)
     */
    public static synchronized Kernel32 getInstance() {
        if (!System.getProperty("os.name", "").startsWith("Windows")) {
            throw new UnsatisfiedLinkError("kernel32 exists only on Windows");
        }
        if (instance == null) instance = new Kernel32();
        return instance;
    }

    public Function getFunction(String name) {
        return new Function(com.sun.jna.Function.getFunction("kernel32", name, com.sun.jna.Function.ALT_CONVENTION));
    }
}
