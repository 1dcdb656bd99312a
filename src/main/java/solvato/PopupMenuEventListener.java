/*
 * Reads the button through PopupMenuButton's static accessor on each event. Becoming visible does
 * nothing, while both hiding and cancelling clear the selection, so the toggle is released
 * whichever way the menu goes.
 */
package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Deselects the button when its menu closes, however it was closed.
 */
final class PopupMenuEventListener implements PopupMenuListener {
    private PopupMenuButton owner;

    PopupMenuEventListener(PopupMenuButton owner) {
        this.owner = owner;
    }

    public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        PopupMenuButton.getButton(owner).setSelected(false);
    }

    public final void popupMenuCanceled(PopupMenuEvent e) {
        PopupMenuButton.getButton(owner).setSelected(false);
    }
}
