/*
 * Sends the fixed fade value 1 for the event's player to ActionRegistry.setFade, together with the
 * registry given at construction.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelFadeOneAction extends SimpleAction {
	private ActionRegistry owner;
	
	ChannelFadeOneAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.setFade(owner, playerId, 1);
	}
}
