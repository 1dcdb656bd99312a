/*
 * Runs the same lazy setup, timer restart and tap as TimerRestartAction, but keyed on entry 3 of
 * the registry's frameSearchActions and sampleStates maps.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TimerRestartThreeAction extends SimpleAction {
	private ActionRegistry owner;
	
	TimerRestartThreeAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}
	
	@Override
	public final void actionPerformed(int playerId) {
		// always works on slot 3, whatever player the event names
		if(!owner.frameSearchActions.containsKey(3)) {
			owner.frameSearchActions.put(3, new BpmTapper());
		}
		if(!owner.sampleStates.containsKey(3)) {
			owner.sampleStates.put(3, ActionRegistry.newTickTimer(owner, 3));
		}
		// The first event creates both entries, so every later event reuses the same timer and
		// tapper.
		owner.sampleStates.get(3).restart();
		owner.frameSearchActions.get(3).tap();
	}
}
