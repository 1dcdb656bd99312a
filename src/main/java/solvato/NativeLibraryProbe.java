package solvato;

import com.sun.jna.Native;

/**
 * Loads the Comctl32 library via JNA and prints the result.
 *
 */
public final class NativeLibraryProbe {

    private static void probeComctl32() {
        Comctl32Library fileDialog;

        // JNA throws UnsatisfiedLinkError if Comctl32 cannot be loaded, for example on systems
        // other than Windows.
        fileDialog = Native.loadLibrary("Comctl32",
            Comctl32Library.class);
        System.out.println("fileDialog = "+fileDialog);
    }

}
