/*
 * Stand-in for com.jniwrapper (native Windows calls), which no registry serves; used by
 * ComputerNameQuery. On Windows the calls go through the served JNA; elsewhere Kernel32 is not
 * there and getInstance() says so with an UnsatisfiedLinkError, as a missing native library does.
 */
package com.jniwrapper.win32;

/** The name of a Windows function; its wide-character variant ends in W. */
public class FunctionName {

    private final String name;

    public FunctionName(String name) {
        this.name = name;
    }

    /** The wide-character (Unicode) name, e.g. GetComputerNameExW. */
    @Override
    public String toString() {
        return name + "W";
    }
}
