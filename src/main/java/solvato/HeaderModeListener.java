/*
 * Relays toggles of a check box menu item to the popup menu's widget chooser. A checked box sets
 * its header mode to 1 and a cleared box sets it to 0, always for the menu's owner button.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * Listener for the header mode check box
 *
 */
final class HeaderModeListener implements ItemListener {

    private JCheckBoxMenuItem checkBox;

    private WidgetPopupMenu menu;

    /**
     * Constructor
     *
     * @param popupMenu
     * @param checkBox
     */
    HeaderModeListener(WidgetPopupMenu popupMenu, JCheckBoxMenuItem checkBox) {
        this.menu = popupMenu;
        this.checkBox = checkBox;
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
        // Reads the box's own selection rather than the event, so the mode always matches what the
        // box shows.
        if (this.checkBox.isSelected()) {
            menu.widgetLayout.setHeaderMode(1, this.menu.owner);
        } else {
            menu.widgetLayout.setHeaderMode(0, this.menu.owner);
        }
    }
}
