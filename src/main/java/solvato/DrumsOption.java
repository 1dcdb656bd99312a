/*
 * Supplies the fixed label "Drums" and command "drums" as a menu item source.
 */
package solvato;

final class DrumsOption implements MenuItemSource
{
	DrumsOption(ToggleGroupPanel panel)
	{
	}

	public final String getLabel()
	{
		return "Drums";
	}

	public final String getCommand()
	{
		return "drums";
	}

	private ToggleGroupPanel owner;
}
