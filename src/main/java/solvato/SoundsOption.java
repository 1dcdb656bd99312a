/*
 * Supplies the fixed label "Sounds" and command "sounds" as a menu item source.
 */
package solvato;

final class SoundsOption implements MenuItemSource
{
	SoundsOption(ToggleGroupPanel panel)
	{
	}

	public final String getLabel()
	{
		return "Sounds";
	}

	public final String getCommand()
	{
		return "sounds";
	}

	private ToggleGroupPanel owner;
}
