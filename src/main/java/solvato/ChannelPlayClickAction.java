/*
 * Simulates a click on the loop range decrease button of the deck that ActionRegistry.getDeck
 * returns for the event's player id.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelPlayClickAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelPlayClickAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}
	
	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.getDeck(playerId).getLoopRangeDecreaseButton().doClick();
	}
}
