/*
 * Simulates a click on the record button of the deck that ActionRegistry.getDeck returns for the
 * event's player id.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelRecordClickAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelRecordClickAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.getDeck(playerId).getRecordButton().doClick();
	}
}
