package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Changes visibility of text-box for IP-Server-Address and file-archive-location-panel based on selected radio-button. */
final class AltPanelVisibilityListener implements ItemListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	AltPanelVisibilityListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}
	
	@Override
	public final void itemStateChanged(final ItemEvent e)
    {
        boolean visible = false;

        // Show the archive location when the server radio-button is selected, else the server address
        visible = this.guiSettingsPage.serverInstanceRadio.isSelected();
        // This mirrors PanelVisibilityListener but keys on the server radio-button, so exactly one
        // panel stays visible.
        this.guiSettingsPage.serverAddressPanel.setVisible(!visible);
        this.guiSettingsPage.fileArchiveLocationPanel.setVisible(visible);

        // The content height changes with visibility, so the dialog is repacked in height.
        this.guiSettingsPage.owner.getDialog().packHeight();
    }
}
