/*
 * Flips the arm toggle of the event's player deck on every event, unlike the arm on and arm off
 * actions, which check its state first.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelToggleAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelToggleAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}
	
	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.getDeck(playerId).getArmToggle().toggle();
	}
}
