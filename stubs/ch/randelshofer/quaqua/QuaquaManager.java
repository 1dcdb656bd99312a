/*
 * Stand-in for ch.randelshofer.quaqua, the Mac look and feel, which no registry serves; used by
 * the look-and-feel setup (Theme, LookAndFeelManager and the demo panels), MessageBoxes,
 * SheetDialog2, DialogTestPanel and the sheet listeners. Off the Mac it does what the callers
 * need with plain Swing.
 */
package ch.randelshofer.quaqua;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Holds the set of component UIs the look and feel is limited to. */
public final class QuaquaManager {

    private static Set<Object> includedUIs;

    private QuaquaManager() {
    }

    /** Limits the look and feel to these UI names (e.g. "ColorChooser"); null means all. */
    public static synchronized void setIncludedUIs(Set uis) {
        includedUIs = uis == null ? null : new HashSet<Object>(uis);
    }

    /** The included UI names, or null when no limit is set. */
    public static synchronized Set<Object> getIncludedUIs() {
        return includedUIs == null ? null : Collections.unmodifiableSet(includedUIs);
    }
}
