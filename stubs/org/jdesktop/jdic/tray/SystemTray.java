/*
 * Stand-in for org.jdesktop.jdic.tray, which no registry serves; used by TrayManager (and its
 * listeners TrayIconClickListener, TrayMenuListener). The work is done by java.awt.SystemTray
 * and java.awt.TrayIcon.
 */
package org.jdesktop.jdic.tray;

import java.awt.AWTException;

/** The desktop's system tray (notification area). */
public final class SystemTray {

    private static final SystemTray DEFAULT = new SystemTray();

    private SystemTray() {
    }

    public static SystemTray getDefaultSystemTray() {
        return DEFAULT;
    }

    /**
     * Puts the icon into the tray.
     *
     * @throws UnsupportedOperationException when this desktop has no system tray; the caller then
     *         goes no further (the window it would hide stays reachable)
     */
    public void addTrayIcon(TrayIcon icon) {
        if (!java.awt.SystemTray.isSupported()) {
            throw new UnsupportedOperationException("this desktop has no system tray");
        }
        try {
            java.awt.SystemTray.getSystemTray().add(icon.getAwtIcon());
        } catch (AWTException e) {
            throw new UnsupportedOperationException("the system tray refused the icon", e);
        }
    }

    public void removeTrayIcon(TrayIcon icon) {
        if (icon != null && java.awt.SystemTray.isSupported()) {
            java.awt.SystemTray.getSystemTray().remove(icon.getAwtIcon());
        }
    }
}
