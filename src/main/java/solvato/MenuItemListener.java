package solvato;

/**
 * Told which entry of a PopupMenuButton's menu was chosen.
 */
public interface MenuItemListener {

    void menuItemSelected(Object item);
}
