package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action that switches the pitch range of a deck to the next smaller preset.
 * PitchConfigPanel names this step increasePitchRange.
 */
final class PitchRangePreviousAction extends SimpleAction {
	private ActionRegistry owner;

	PitchRangePreviousAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		PitchConfigPanel.getInstance(playerId).increasePitchRange(true, false);
	}
}
