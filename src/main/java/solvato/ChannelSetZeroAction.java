/*
 * Sends the fixed slot value 0 for the event's player to ActionRegistry.setSlot, together with the
 * registry given at construction.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelSetZeroAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelSetZeroAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}
	
	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.setSlot(owner, playerId, 0);
	}
}
