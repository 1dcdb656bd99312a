/*
 * Sends the fixed step value 5 for the event's player to ActionRegistry.setStep, together with the
 * registry given at construction.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelStepFiveAction extends SimpleAction {
	private ActionRegistry owner;
	
	ChannelStepFiveAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}
	
	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.setStep(owner, playerId, 5);
	}
}
