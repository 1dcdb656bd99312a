/*
 * Simulates a click on the option button of the deck that ActionRegistry.getDeck returns for the
 * event's player id.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelOptionClickAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelOptionClickAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.getDeck(playerId).getOptionButton().doClick();
	}
}
