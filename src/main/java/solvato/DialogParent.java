/*
 * Finds the owner for new dialogs: the window the keyboard focus manager reports as active or,
 * when no window is active, the frame that WindowUtils2 returns.
 */
package solvato;

import java.awt.Window;

/**
 * The window new dialogs and file choosers belong to: the focused window of the program, else
 * its active frame.
 */
public final class DialogParent {

    private DialogParent() {
    }

    public static Window getOwner() {
        Window focused = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return focused != null ? focused : WindowUtils2.getActiveFrame();
    }
}
