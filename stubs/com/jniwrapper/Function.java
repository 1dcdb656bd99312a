/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper;

import com.sun.jna.Native;

/** A function of a native library. */
public class Function {

    private final com.sun.jna.Function function;

    public Function(com.sun.jna.Function function) {
        this.function = function;
    }

    /**
     * Calls the function; its result goes into {@code result}, values passed by pointer are read
     * back.
     *
     * @return the thread's last error code after the call (GetLastError)
     */
    public Object invoke(Parameter result, Parameter... args) {
        Object[] nativeArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            nativeArgs[i] = args[i] == null ? null : args[i].toNative();
        }
        int returned = function.invokeInt(nativeArgs);
        long lastError = Native.getLastError();
        for (Parameter p : args) {
            if (p != null) p.fromNative(null);
        }
        if (result != null) result.fromNative(Integer.valueOf(returned));
        return Long.valueOf(lastError);
    }
}
