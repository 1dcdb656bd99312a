package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action that sets the pitch range of a deck to 100 % and applies it.
 */
final class PitchRange100Action extends SimpleAction {
	private ActionRegistry owner;

	PitchRange100Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		PitchConfigPanel.getInstance(playerId).setPitchRangeAndApply(100, true);
	}
}
