package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener that toggles the display of the GuiSettingsPage. */
final class ToggleDisplayListener implements ActionListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	ToggleDisplayListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
    {
    	// The static helper takes the page explicitly, and every click toggles it again.
    	GuiSettingsPage.toggleDisplay(this.guiSettingsPage);
    }
}
