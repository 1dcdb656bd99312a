/*
 * Adds nothing itself; being abstract it must be subclassed, and both constructors go straight to
 * JPopupMenu, with or without a label.
 */
package solvato;

import javax.swing.JPopupMenu;

/**
 * Context menu of the application. Subclasses add their items and handle them; the fire
 * methods of JPopupMenu are the hooks they override.
 */
public abstract class BasePopupMenu extends JPopupMenu {

    public BasePopupMenu() {
        super();
    }

    public BasePopupMenu(String label) {
        super(label);
    }
}
