/*
 * Sets the state of the deck that ActionRegistry.getDeck returns for the event's player id to the
 * fixed value 1.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelSetStateOneAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelSetStateOneAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.getDeck(playerId).setState(1);
	}
}
