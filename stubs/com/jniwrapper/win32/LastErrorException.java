/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper.win32;

/** A native call failed with a Windows error code. */
public class LastErrorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final long errorCode;

    public LastErrorException(long errorCode) {
        super("Windows error " + errorCode);
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }
}
