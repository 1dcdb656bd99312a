/*
 * Turns the given player's arm toggle on. It toggles only when the toggle is not selected, so
 * repeated events leave it on rather than flipping it off.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelArmOnAction extends SimpleAction {
	private ActionRegistry owner;

	ChannelArmOnAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		if(!ActionRegistry.getDeck(playerId).getArmToggle().isSelected()) {
			ActionRegistry.getDeck(playerId).getArmToggle().toggle();
		}
	}
}
