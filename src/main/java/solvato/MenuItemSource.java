package solvato;

/**
 * Interface which needs to get implemented to create a menu item
 * for the {@link OptionsPopupMenu}.
 */
public interface MenuItemSource
{
	/** The label of the menu item. */
	String getLabel();
	/** The action command of the menu item. */
	String getCommand();
}
