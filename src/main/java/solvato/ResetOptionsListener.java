package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Reset GUI-Options to their default value. */
final class ResetOptionsListener implements ActionListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	ResetOptionsListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
    	// Each click resets through the static helper, using the page this listener was created
    	// with.
    	GuiSettingsPage.resetOptions(this.guiSettingsPage);
    }
}
