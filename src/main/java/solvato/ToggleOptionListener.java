package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Listener to register changes of state of single options and to update GUI accordingly. */
final class ToggleOptionListener implements ItemListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	ToggleOptionListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}
	
	@Override
	public final void itemStateChanged(final ItemEvent e)
    {
        // SELECTED maps to true. Any other state change, normally DESELECTED, maps to false.
        boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED) ? true : false;
        // The static helper takes the page explicitly.
        GuiSettingsPage.toggleOption(this.guiSettingsPage, isSelected);
    }
}
