package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Changes visibility of text-box for IP-Server and file-archive-location-panel based on selected radio-button. */
final class PanelVisibilityListener implements ItemListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	PanelVisibilityListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}
	
	@Override
	public final void itemStateChanged(final ItemEvent e)
    {
        boolean visible = false;

        // Show the server address when the client radio-button is selected, else the archive location
        visible = this.guiSettingsPage.clientInstanceRadio.isSelected();
        // After this runs, exactly one of the two panels is visible.
        this.guiSettingsPage.serverAddressPanel.setVisible(visible);
        this.guiSettingsPage.fileArchiveLocationPanel.setVisible(!visible);

        // The content height changes with visibility, so the dialog is repacked in height.
        this.guiSettingsPage.owner.getDialog().packHeight();
    }
}
