package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DeckCueAction extends AbstractAction {

	private MidiDeckController4 owner;
	
	DeckCueAction(MidiDeckController4 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {

		// While the jog is held this does nothing; otherwise deck 1's play button is clicked,
		// backward state sent on and timers suspended.
		if (!owner.jogHeld) {

			owner.getDeck(1).getPlayButton().doClick(0);

			owner.sendButtonState(owner.jogForwardStroke, false);
			owner.sendButtonState(owner.jogBackwardStroke, true);

			owner.setTimersSuspended(true);
		}
	}
}
