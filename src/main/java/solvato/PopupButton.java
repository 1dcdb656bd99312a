/*
 * A JToggleButton that only stores a MenuItemListener for others to fetch; it is null until set,
 * and setting it again replaces the earlier listener.
 */
package solvato;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * The button of a PopupMenuButton: selected while its menu is open; it tells its listener which
 * entry was chosen.
 */
public class PopupButton extends JToggleButton {

    private MenuItemListener menuItemListener;

    public PopupButton(Icon icon) {
        super(icon);
    }

    public void setMenuItemListener(MenuItemListener listener) {
        this.menuItemListener = listener;
    }

    public MenuItemListener getMenuItemListener() {
        return menuItemListener;
    }
}
