package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Builds and shows the file-archive server settings page. */
final class ExportListListener implements ActionListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	ExportListListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
    {
    	// fileArchiveServerPanel is read after the build returns, so any panel assigned there is
    	// shown.
    	this.guiSettingsPage.buildFileArchiveServerPage();
    	this.guiSettingsPage.setContentPanel(this.guiSettingsPage.fileArchiveServerPanel);
	}
}
