/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper.win32;

import com.sun.jna.Native;

/** The calling thread's last error code. */
public final class LastError {

    private LastError() {
    }

    public static void clearLastErrorCode() {
        try {
            Native.setLastError(0);
        } catch (UnsatisfiedLinkError | UnsupportedOperationException e) {
            // no native support here: nothing to clear
        }
    }
}
