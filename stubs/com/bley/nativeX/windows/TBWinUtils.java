/*
 * Stand-in for com.bley.nativeX.windows (native Windows helpers), which no registry serves; used
 * by AppUtils and DesktopUtils. The work is done by the JDK (ProcessHandle, GraphicsDevice),
 * which does it on every system.
 */
package com.bley.nativeX.windows;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.Optional;

/** Ends processes and changes the screen mode. */
public final class TBWinUtils {

    private TBWinUtils() {
    }

    /**
     * Ends the process {@code pid} at once.
     *
     * @return true when the process is gone, false when there is no such process or it could
     *         not be ended
     */
    public static boolean killProcess(int pid) {
        Optional<ProcessHandle> handle = ProcessHandle.of(pid);
        if (!handle.isPresent()) {
            return false;
        }
        ProcessHandle p = handle.get();
        try {
            if (!p.destroyForcibly()) {
                return !p.isAlive();
            }
            p.onExit().get(5, java.util.concurrent.TimeUnit.SECONDS);
            return !p.isAlive();
        } catch (Exception e) {
            return !p.isAlive();
        }
    }

    /**
     * Switches the main screen to the given size, colour depth and refresh rate.
     *
     * @return true when the screen now runs in that mode, false when the system does not allow
     *         it or offers no such mode
     */
    public static boolean changeDisplayMode(int width, int height, int bitDepth, int refreshRate) {
        try {
            GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
            if (!device.isDisplayChangeSupported()) {
                return false;
            }
            for (DisplayMode m : device.getDisplayModes()) {
                if (m.getWidth() == width && m.getHeight() == height
                        && (m.getBitDepth() == bitDepth || m.getBitDepth() == DisplayMode.BIT_DEPTH_MULTI || bitDepth <= 0)
                        && (m.getRefreshRate() == refreshRate || m.getRefreshRate() == DisplayMode.REFRESH_RATE_UNKNOWN || refreshRate <= 0)) {
                    device.setDisplayMode(m);
                    return true;
                }
            }
            return false;
        } catch (IllegalArgumentException | UnsupportedOperationException e) {
            return false;
        }
    }
}
