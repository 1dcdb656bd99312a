/*
 * Stops a player's pulse timer from analyseActions, but only while the deck is in timer mode and
 * its timer state is not idle, and only if the timer is running.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TimerStopAction2 extends SimpleAction {
	private ActionRegistry owner;

	TimerStopAction2(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}
	
	@Override
	public final void actionPerformed(int playerId) {
		// The timer is created even when no stop follows, so the map gains an entry on each
		// player's first event.
		if(!owner.analyseActions.containsKey(playerId)) {
			owner.analyseActions.put(playerId, ActionRegistry.newPulseTimer(owner, playerId));
		}
		if(ActionRegistry.getDeck(playerId).isTimerMode() && !ActionRegistry.getDeck(playerId).getTimerState().isIdle()) {
			if(owner.analyseActions.get(playerId) != null) {
				if(owner.analyseActions.get(playerId).isRunning()) {
					owner.analyseActions.get(playerId).stop();
				}
			}
		}
	}
}
