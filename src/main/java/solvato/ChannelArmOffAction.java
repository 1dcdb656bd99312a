/*
 * Turns the given player's arm toggle off. It toggles only when the toggle is currently selected,
 * so repeated events leave it off rather than flipping it back.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelArmOffAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelArmOffAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		if(ActionRegistry.getDeck(playerId).getArmToggle().isSelected()) {
			ActionRegistry.getDeck(playerId).getArmToggle().toggle();
		}
	}
}
