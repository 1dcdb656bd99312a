package solvato;

/**
 * Marker interface for menu item sources which are not passed on
 * as the selected item when they are chosen in the menu.
 */
public interface OptionItem extends MenuItemSource {

}
