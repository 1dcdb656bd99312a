/*
 * For each player id, creates a BpmTapper in frameSearchActions and a tick timer in sampleStates
 * on first use. It then restarts that timer and records a tap.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TimerRestartAction extends SimpleAction {
	private ActionRegistry owner;
	
	TimerRestartAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		if(!owner.frameSearchActions.containsKey(playerId)) {
			owner.frameSearchActions.put(playerId, new BpmTapper());
		}
		if(!owner.sampleStates.containsKey(playerId)) {
			owner.sampleStates.put(playerId, ActionRegistry.newTickTimer(owner, playerId));
		}
		// The two checks above guarantee an entry exists for this player, so both lookups find
		// one.
		owner.sampleStates.get(playerId).restart();
		owner.frameSearchActions.get(playerId).tap();		
	}
}
