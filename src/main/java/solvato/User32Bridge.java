/*
 * A JNA mapping of the Windows user32 library. INSTANCE is created once by Native.loadLibrary when
 * the interface is initialised, and JNA resolves each method against a user32 export of the same
 * name when it is called.
 */
package solvato;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.platform.win32.WinDef;

public interface User32Bridge extends Library {

    public static final int SHOW_MODE = 5;
    public static final int RESTORE_MODE = 9;
    public static final int MINIMIZE_MODE = 6;
    public static final int MAXIMIZE_MODE = 3;

    public static final User32Bridge INSTANCE = Native.loadLibrary("user32", User32Bridge.class);

    public int getLastError();

    public WinDef.HWND getParentHandle();

    public WinDef.HWND getForegroundHandle();
    
    public boolean isWindowVisible();

}
