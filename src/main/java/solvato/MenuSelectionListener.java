package solvato;

/**
 * Interface which needs to be implemented to be notified when
 * a menu item has been selected.
 */
public interface MenuSelectionListener
{
	/**
	 * Sets a menu item selected.
	 * 
	 * @param menuItem the selected menu item.
	 * @param selected true if it is checked, otherwise false.
	 */
	void setItemSelected(MenuItemSource menuItem, boolean selected);
}
