/*
 * Turns the cue toggle in the mixer's crossfader section off by clicking it only when it is
 * selected. If the toggle is already off, nothing happens, and the player id is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class PlayerSelectAction extends SimpleAction {
	private ActionRegistry owner;

	PlayerSelectAction(ActionRegistry registry, String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int playerId) {
		if (MixerPanel2.getInstance().getCrossfaderSection().getCueSection().getCueToggle().isSelected()) {
			MixerPanel2.getInstance().getCrossfaderSection().getCueSection().getCueToggle().doClick();
		}		
	}
}
