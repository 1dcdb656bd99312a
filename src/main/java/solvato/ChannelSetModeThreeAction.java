/*
 * Sets the mode of the deck that ActionRegistry.getDeck returns for the event's player id to the
 * fixed value 3.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelSetModeThreeAction extends SimpleAction {
	private ActionRegistry owner;
	
	ChannelSetModeThreeAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.getDeck(playerId).setMode(3);
	}	
}
