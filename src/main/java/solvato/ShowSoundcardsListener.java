/*
 * Shows the soundcards page on the button's action, building it first; the build call returns
 * early once the page exists.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowSoundcardsListener implements ActionListener
{
	private AudioSettingsPanel panel;

	ShowSoundcardsListener(AudioSettingsPanel panel1)
	{
		panel = panel1;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		panel.buildSoundcardsPanel();
		panel.setContentPanel(panel.soundcardsPanel);
	}

}
