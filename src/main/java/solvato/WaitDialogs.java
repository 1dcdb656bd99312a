/*
 * A factory for WaitDialog that looks up the window holding a component and passes that window on
 * as the dialog's owner.
 */
package solvato;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Makes wait windows (WaitDialog).
 */
public final class WaitDialogs {

    private WaitDialogs() {
    }

    /**
     * @param parent a component of the owner window, or null
     * @param modal whether the window blocks the program's other windows while it is open
     */
    public static WaitDialog create(Component parent, String title, String message, boolean modal) {
        // A Window owns itself; any other component gives its nearest window ancestor, which is
        // null for a component not inside a window.
        Window owner = parent == null ? null : (parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent));
        return new WaitDialog(owner, title, message, modal);
    }
}
