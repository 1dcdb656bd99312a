/*
 * Sets the mode of the deck that ActionRegistry.getDeck returns for the event's player id to the
 * fixed value 2.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelSetModeTwoAction extends SimpleAction {
	private ActionRegistry owner;
	
	ChannelSetModeTwoAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;		
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.getDeck(playerId).setMode(2);		
	}
}
