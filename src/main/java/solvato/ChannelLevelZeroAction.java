/*
 * Sends the fixed level value 0 for the event's player to ActionRegistry.setLevel, together with
 * the registry given at construction.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelLevelZeroAction extends SimpleAction {
	private ActionRegistry owner;
	
	ChannelLevelZeroAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;		
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.setLevel(owner, playerId, 0);
	}
}
