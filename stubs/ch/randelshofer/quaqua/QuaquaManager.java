/*
 * Stand-in for ch.randelshofer.quaqua, the Mac look and feel, which no registry serves; used by
 * the look-and-feel setup (Theme, LookAndFeelManager and the demo panels), MessageBoxes,
 * SheetDialog2, DialogTestPanel and the sheet listeners. Off the Mac it does what the callers
 * need with plain Swing.
 */
package ch.randelshofer.quaqua;

import java.util.Set;

/** Limits the look and feel to some of its component UIs. */
public final class QuaquaManager {

    private QuaquaManager() {
    }

    /**
     * Limits the look and feel to these UI names (e.g. "ColorChooser"). The stand-in's
     * QuaquaLookAndFeel draws every component as Metal and has none of these UIs of its own, so
     * there is nothing to limit.
     */
    public static void setIncludedUIs(Set uis) {
    }
}
