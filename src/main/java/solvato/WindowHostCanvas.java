/*
 * An AWT canvas that looks for a top-level window with an exact title and, once that window is
 * found, records its own native handle for user32 calls. attach searches only while no window has
 * been found and returns true at once after that. detach clears only the parent handle, so the
 * found window is kept.
 */
package solvato;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef;

import java.awt.Canvas;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class WindowHostCanvas extends Canvas implements ComponentListener {
    private WinDef.HWND targetHandle;
    private WinDef.HWND foundWindow;
    private WinDef.HWND attachedHandle;
    private String windowTitle;

    WindowHostCanvas(String title) {
        super();
        this.targetHandle = null;
        this.foundWindow = null;
        this.attachedHandle = null;
        this.windowTitle = "";
        // A null title makes every attach fail in findWindow.
        this.windowTitle = title;
        addComponentListener(this);
    }

    /**
     * FindWindow with a null class name matches a top-level window whose title equals the text and
     * returns null when none does.
     */
    private static WinDef.HWND findWindow(String title) {
        if (title == null || User32.INSTANCE == null) return null;
        WinDef.HWND result = null;
        result = User32.INSTANCE.FindWindow(null, title);
        return result;
    }

    // Looks up the external window once and records this canvas's native handle.
    public final boolean attach() {
        boolean result = false;
        if (this.foundWindow == null) {
            this.foundWindow = WindowHostCanvas.findWindow(this.windowTitle);
            if (this.foundWindow != null) {
                this.targetHandle = new WinDef.HWND();
                try {
                    // JNA throws IllegalStateException here when the canvas is not yet
                    // displayable, so attach succeeds only once the canvas has a native peer.
                    this.targetHandle.setPointer(Native.getComponentPointer(this));
                }
                catch (IllegalStateException illegalStateException) {
                    // The exception is printed and the handle is cleared, so attaching fails and
                    // a later call searches again.
                    System.out.println("illegalStateException = " + illegalStateException);
                    this.targetHandle = null;
                    this.foundWindow = null;
                }
                if (this.targetHandle != null) {
                    // The parent handle is fetched only on the first successful attach after
                    // construction.
                    if (this.attachedHandle == null) {
                        this.attachedHandle = User32Bridge.INSTANCE.getParentHandle();
                        User32Bridge.INSTANCE.getLastError();
                    }

                    User32Bridge.INSTANCE.isWindowVisible();
                    User32Bridge.INSTANCE.isWindowVisible();
                    result = true;
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    public final void detach() {
        // After a window has been found, the next attach returns true at once without fetching the
        // parent again.
        if (this.foundWindow != null) {
            User32Bridge.INSTANCE.getLastError();
            this.attachedHandle = null;
        }
    }

    public void componentResized(ComponentEvent e) {
        if (this.targetHandle != null && this.foundWindow != null) {
            User32Bridge.INSTANCE.isWindowVisible();
        }
    }

    public void componentMoved(ComponentEvent componentEvent) {
    }

    public void componentShown(ComponentEvent componentEvent) {
    }

    public void componentHidden(ComponentEvent componentEvent) {
    }
}
