package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Builds and shows the player settings page. */
final class QueueTracksListener implements ActionListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	QueueTracksListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}
	
	/** React to user interaction.
	 * 
	 * @param e
	 *            Associated action event.
	 */
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
    	// playerPanel is read after buildPlayerPage returns, so any panel assigned during the
    	// build is the one shown.
    	this.guiSettingsPage.buildPlayerPage();
    	this.guiSettingsPage.setContentPanel(this.guiSettingsPage.playerPanel);
    }
}
