package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action that sets the pitch range of a deck to 32 % and applies it.
 */
final class PitchRange32Action extends SimpleAction {
	private ActionRegistry owner;

	PitchRange32Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		PitchConfigPanel.getInstance(playerId).setPitchRangeAndApply(32, true);
	}
}
