package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Builds and shows the general settings page. */
final class RefreshTrackListener implements ActionListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Constructor
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	RefreshTrackListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}
	
	/** Builds the general page and shows it. */
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
		// generalPagePanel is read after buildGeneralPage returns, so any panel assigned there is
		// the one shown.
		this.guiSettingsPage.buildGeneralPage();
		this.guiSettingsPage.setContentPanel(this.guiSettingsPage.generalPagePanel);
    }
}
