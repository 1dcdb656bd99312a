package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the chosen entry of a PopupMenuButton's menu to the button's listener and closes the
 * menu.
 */
final class MenuItemSelectAction implements ActionListener {
    private PopupMenuButton owner;
    private Object item;

    MenuItemSelectAction(PopupMenuButton owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    public final void actionPerformed(ActionEvent e) {
        PopupMenuButton.hideMenu(owner);
        MenuItemListener listener = PopupMenuButton.getButton(owner).getMenuItemListener();
        if (listener != null) {
            listener.menuItemSelected(item);
        }
    }
}
