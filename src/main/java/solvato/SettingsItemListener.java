/*
 * Forwards a click on the "Settings" item to ChannelMenu.showPopup, which opens the channel's
 * panel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsItemListener implements ActionListener {

	private ChannelMenu menu;

	SettingsItemListener(ChannelMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		menu.showPopup();
	}
}
