/*
 * Stand-in for com.sun.java.swing.plaf.windows, the Windows look and feel that only Windows JDKs
 * carry; used by ImageChooserDemo and SwingUtils (TightComboBoxUI uses WindowsComboBoxUI). On a
 * Windows JDK the JDK's own classes are used; here it reports itself as not supported, which
 * UIManager.setLookAndFeel turns into the UnsupportedLookAndFeelException its callers handle.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

/** The Windows look and feel; only supported on Windows. */
public class WindowsLookAndFeel extends BasicLookAndFeel {

    private static final long serialVersionUID = 1L;

    @Override
    public String getName() {
        return "Windows";
    }

    @Override
    public String getID() {
        return "Windows";
    }

    @Override
    public String getDescription() {
        return "The Microsoft Windows Look and Feel (not available on this system)";
    }

    @Override
    public boolean isNativeLookAndFeel() {
        return System.getProperty("os.name", "").startsWith("Windows");
    }

    /** The native Windows drawing is not here, so it is not supported on any system. */
    @Override
    public boolean isSupportedLookAndFeel() {
        // Always false in this stub, so UIManager.setLookAndFeel throws
        // UnsupportedLookAndFeelException on every system; the JDK's own class returns true on
        // Windows.
        return false;
    }
}
