package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener to reconstruct file-archive view. */
final class ApplyFilterListener implements ActionListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Constructor 
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	ApplyFilterListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
    {
    	// fileArchivePanel is read after the build returns, so any panel assigned there is shown.
    	this.guiSettingsPage.buildFileArchivePage();
    	this.guiSettingsPage.setContentPanel(this.guiSettingsPage.fileArchivePanel);
	}
}
