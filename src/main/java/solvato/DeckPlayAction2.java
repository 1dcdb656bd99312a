/*
 * Clicks deck 1's cue button, sends the jog-forward state as on and the jog-backward state as off,
 * then lifts the owner's timer suspension.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DeckPlayAction2 extends AbstractAction {

	private MidiDeckController4 owner;
	
	DeckPlayAction2(MidiDeckController4 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		owner.getDeck(1).getCueButton().doClick(0);
		
		owner.sendButtonState(owner.jogForwardStroke, true);
		owner.sendButtonState(owner.jogBackwardStroke, false);
		
		owner.setTimersSuspended(false);
	}

}
