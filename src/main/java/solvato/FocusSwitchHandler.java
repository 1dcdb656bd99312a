/*
 * Handles the focus switch action: note 104 focuses player one, note 105 focuses player two, and
 * the matching focus stroke is sent back to the controller.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

/**
 * REQUIREMENT: focus relative or absolute
 */
final class FocusSwitchHandler extends AbstractMidiReceiver {
	private VestaxTr1Receiver owner;

	FocusSwitchHandler(VestaxTr1Receiver owner) {
		this.owner = owner;
	}

	@Override
	public final void perform(MidiStroke stroke, int keymapID) {
		if (stroke.getData1() == 104) {
			MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(1);
			owner.sendMidiStroke(owner.focusPlayer1Stroke);
		}
		// Any other note number leaves focus and lights unchanged.
		if (stroke.getData1() == 105) {
			MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(2);
			owner.sendMidiStroke(owner.focusPlayer2Stroke);
		}
	}
}
