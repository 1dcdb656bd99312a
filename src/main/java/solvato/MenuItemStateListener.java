/*
 * When a popup menu item becomes selected, records it as the search field's selected item and
 * redraws the placeholder with its text. The placeholder is hidden while the field has focus and
 * shown otherwise. Deselection events change nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

/**
 * Class that handles the state of an individual menu item
 */
final class MenuItemStateListener
        implements ItemListener {
    private JMenuItem menuItem;
    private BaseSearchField searchField;


    MenuItemStateListener(BaseSearchField searchField, JMenuItem menuItem) {
        this.searchField = searchField;
        this.menuItem = menuItem;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            this.searchField.selectedItem = this.menuItem;
            if (this.searchField.hasFocus())
                this.searchField.updatePlaceholder(false);
            else
                this.searchField.updatePlaceholder(true);
        }
    }
}
