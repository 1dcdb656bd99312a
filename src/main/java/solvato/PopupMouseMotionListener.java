/*
 * Acts only while the menu is visible; when the menu is hidden, drags leave the button's selection
 * as it is.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Keeps the button pressed-looking while the mouse is dragged with its menu open.
 */
final class PopupMouseMotionListener extends MouseMotionAdapter {
    private PopupMenuButton owner;

    PopupMouseMotionListener(PopupMenuButton owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        if (PopupMenuButton.getPopupMenu(owner).isVisible()) {
            PopupMenuButton.getButton(owner).setSelected(true);
        }
    }
}
