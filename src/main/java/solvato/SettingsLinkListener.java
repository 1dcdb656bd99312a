/*
 * Forwards a click on the "(Settings)" hyperlink to its SettingsMenuItemPanel, which opens the
 * item's panel below the owner button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsLinkListener implements ActionListener {

	private SettingsMenuItemPanel panel;

	SettingsLinkListener(SettingsMenuItemPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.showPopup();
	}
}
