/*
 * Forwards a click on the "Choose" item to ChannelMenu.selectChannel and adds no logic of its own.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseItemListener implements ActionListener {

	private ChannelMenu menu;

	ChooseItemListener(ChannelMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		menu.selectChannel();
	}
}
