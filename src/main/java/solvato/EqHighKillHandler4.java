/*
 * Toggles the high EQ kill button of the left section for player 1, or of the right section
 * otherwise, each time a MIDI value above 64 arrives.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqHighKillHandler4 extends MidiStrokeAction {
	
	private MixerMidiController deck;
	
	EqHighKillHandler4(MixerMidiController c) {}

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
		
		int data2 = midiStroke.getData2();
		
		ControlItemBase highKillButton;
		
		if (player == 1) {
			highKillButton = MixerPanel2.getInstance()
					.getLeftSection().getEqHighButton();
		} else {
			highKillButton = MixerPanel2.getInstance()
					.getRightSection().getEqHighButton();
		}

		// Values of 64 or less are ignored, so of a pair such as 127 then 0 only the first flips
		// the state; a section without the button is skipped.
		if (highKillButton != null && data2 > 64) {
			highKillButton.setSelected(
					!highKillButton.isSelected()
			);
		}
		
	}
	
}
