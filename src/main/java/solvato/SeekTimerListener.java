/*
 * When the controller's one-shot scroll timer fires, seeks the channel's player to the channel's
 * play position, committing a position set while dragging a stopped deck.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeekTimerListener implements ActionListener {

	private WaveformMouseController controller;

	SeekTimerListener(WaveformMouseController tmp) {
		controller = tmp;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		controller.channel.getPlayer().seek(controller.channel.getPlayPosition(false));
	}
}
