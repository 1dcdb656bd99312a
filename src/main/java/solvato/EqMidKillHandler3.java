/*
 * Switches the mid EQ kill button of the left section (player 1) or the right section (any other
 * player) on each MIDI value above 64.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqMidKillHandler3 extends MidiStrokeAction {
	
	private MixerMidiController deck;
	
	EqMidKillHandler3(MixerMidiController c) {}

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
		
		int data2 = midiStroke.getData2();
		
		ControlItemBase midKillButton;
		
		if (player == 1) {
			midKillButton = MixerPanel2.getInstance()
					.getLeftSection().getEqMidButton();
		} else {
			midKillButton = MixerPanel2.getInstance()
					.getRightSection().getEqMidButton();
		}

		// Only data2 above 64 toggles, so 127 followed by 0 changes the state once; a missing
		// button is passed over.
		if (midKillButton != null && data2 > 64) {
			midKillButton.setSelected(
					!midKillButton.isSelected()
			);
		}
		
	}
	
}
