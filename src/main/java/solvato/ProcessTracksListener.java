package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Build and display panel for configuration of table-parameters. */
final class ProcessTracksListener implements ActionListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;
	
	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	ProcessTracksListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
    {
    	// tablesPanel is read after buildTablesPage returns, so any panel assigned there is the
    	// one shown.
    	this.guiSettingsPage.buildTablesPage();
    	this.guiSettingsPage.setContentPanel(this.guiSettingsPage.tablesPanel);
	}
}
