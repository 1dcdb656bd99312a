package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Fills the iTunes location field with the path of the default iTunes library file. */
final class ChooseDirectoryListener implements ActionListener
{
	/** Reference to the GuiSettingsPage*/
	private GuiSettingsPage guiSettingsPage;

	/** Convenience constructor.
	 * @param guiSettingsPage1 Reference to the GuiSettingsPage*/
	ChooseDirectoryListener(GuiSettingsPage guiSettingsPage1)
	{
		this.guiSettingsPage = guiSettingsPage1;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
    	// This overwrites whatever the field holds with the default library file's absolute path,
    	// and no chooser is shown.
    	this.guiSettingsPage.iTunesLocationField.setText(ITunesLibrary.getInstance().defaultLibraryFile().getAbsolutePath());
    }
}
