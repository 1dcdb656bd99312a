/*
 * Sends the fixed step value 0 for the event's player to ActionRegistry.setStep, together with the
 * registry given at construction.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelStepZeroAction extends SimpleAction {
	private ActionRegistry owner;
	
	ChannelStepZeroAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.setStep(owner, playerId, 0);
	}
}
