package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Listener to alter visibility of custom-text field depending on whether user selected "Custom-Track-Format" or not. */
final class TrackFormatListener implements ItemListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor. 
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage
	 **/
	TrackFormatListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}
	
	/**
	 * This runs for the deselected item and then the selected one, so the later event decides the
	 * field's visibility.
	 */
	@Override
	public final void itemStateChanged(final ItemEvent e)
    {
        // Deal with custom-track-format
        this.guiSettingsPage.customFormatField.setVisible(e.getItem() == TrackFormat.TRACKFORMAT_CUSTOM);

        // Refresh unless the flag is set
        if (this.guiSettingsPage.dirty == false)
        {
        	// Both refreshes run only while dirty is false.
        	GuiSettingsPage.refreshTrackFormat(this.guiSettingsPage, true);

            // Refresh track-list as well
        	GuiSettingsPage.refreshTrackList(this.guiSettingsPage, true);
        }
    }
}
