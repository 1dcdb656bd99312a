/*
 * Builds the menu's entries again on every opening from PopupMenuButton's current items, so
 * changes to the items show the next time the menu opens.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A press on the button closes the open menu, or fills the menu with the entries and opens it.
 */
final class PopupMouseListener extends MouseAdapter {
    private PopupMenuButton owner;

    PopupMouseListener(PopupMenuButton owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        JPopupMenu menu = PopupMenuButton.getPopupMenu(owner);
        if (menu.isVisible()) {
            PopupMenuButton.hideMenu(owner);
            return;
        }
        // Clears the earlier entries first; without this each opening would append another copy of
        // every entry.
        menu.removeAll();
        for (Object item : PopupMenuButton.getItems(owner)) {
            // The label is String.valueOf of the item, so a null item shows as the text null.
            JMenuItem menuItem = new JMenuItem(String.valueOf(item));
            menuItem.addActionListener(new MenuItemSelectAction(owner, item));
            menu.add(menuItem);
        }
        PopupMenuButton.getButton(owner).setSelected(true);
        PopupMenuButton.showMenu(owner);
    }
}
