package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action that switches talk over on or off (clicks the talk-over toggle of the mixer).
 */
final class TalkOverAction extends SimpleAction {
	private ActionRegistry owner;

	TalkOverAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		// The talk-over toggle is one for both decks; the player id is ignored.
		MixerPanel2.getInstance().getCrossfaderSection().getCueSection().getCueToggle().doClick();
	}
}
