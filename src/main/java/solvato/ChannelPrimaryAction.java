/*
 * Calls press on the primary button of the event's player deck, instead of the doClick used by the
 * sibling click actions.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelPrimaryAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelPrimaryAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		ActionRegistry.getDeck(playerId).getPrimaryButton().press();
	}
}
