/*
 * Flips the latch toggle of the event's player deck each time it fires, without checking the
 * toggle's current state first.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelLatchToggleAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelLatchToggleAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.getDeck(playerId).getLatchToggle().toggle();
	}	
}
