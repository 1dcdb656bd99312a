package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action that switches the pitch range of a deck to the next larger preset (8, 16, 32,
 * 64, 100 %); after 100 it starts again at 8. PitchConfigPanel names this step decreasePitchRange.
 */
final class PitchRangeNextAction extends SimpleAction {
	private ActionRegistry owner;

	PitchRangeNextAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		PitchConfigPanel.getInstance(playerId).decreasePitchRange(true, false);
	}
}
