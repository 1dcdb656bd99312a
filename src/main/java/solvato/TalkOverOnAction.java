package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action that switches talk over on; nothing happens while it is on already.
 */
final class TalkOverOnAction extends SimpleAction {
	private ActionRegistry owner;

	TalkOverOnAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		// Clicks the talk-over toggle only while it is not selected, the counterpart of the off
		// action; the player id is ignored.
		if (!MixerPanel2.getInstance().getCrossfaderSection().getCueSection().getCueToggle().isSelected()) {
			MixerPanel2.getInstance().getCrossfaderSection().getCueSection().getCueToggle().doClick();
		}
	}
}
