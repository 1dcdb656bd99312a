package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Builds and shows the operation settings page. */
final class ReorderTracksListener implements ActionListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	ReorderTracksListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}

	/** Builds the operation page and shows it.
	 * 
	 * @param e
	 *            Associated action event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
        // The page is built first, and operationPanel is read afterwards, so any panel assigned
        // during the build is the one shown.
        this.guiSettingsPage.buildOperationPage();

        // Change content
    	this.guiSettingsPage.setContentPanel(this.guiSettingsPage.operationPanel);
    }
}
