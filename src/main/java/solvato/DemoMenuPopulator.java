/*
 * Fills a popup menu with three fixed text items, removing whatever it held first, so repeated
 * calls leave exactly those three items.
 */
package solvato;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class DemoMenuPopulator {

    private PopupMenuDemo demo;

    DemoMenuPopulator(PopupMenuDemo demo) {}

    public final void populateMenu(JPopupMenu popupMenu) {
        popupMenu.removeAll();
        popupMenu.add(new JMenuItem("Item One"));
        popupMenu.add(new JMenuItem("Item Two"));
        popupMenu.add(new JMenuItem("Item Three"));
    }
}
