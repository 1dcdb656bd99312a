/*
 * Stand-in for org.jdesktop.jdic.desktop, which no registry serves; used by SplashWindow2 and
 * PurchaseLinkListener2. The work is done by java.awt.Desktop.
 */
package org.jdesktop.jdic.desktop;

/** The desktop could not do what was asked (no browser, bad address, ...). */
public class DesktopException extends Exception {

    private static final long serialVersionUID = 1L;

    public DesktopException(String message) {
        super(message);
    }

    public DesktopException(String message, Throwable cause) {
        super(message, cause);
    }
}
