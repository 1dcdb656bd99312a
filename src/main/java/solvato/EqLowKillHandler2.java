/*
 * Flips the low EQ kill button of one mixer section, left for player 1 and right for any other
 * player, whenever data2 exceeds 64.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqLowKillHandler2 extends MidiStrokeAction {
	
	private MixerMidiController deck;
	
	EqLowKillHandler2(MixerMidiController c) {}

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
		
		int data2 = midiStroke.getData2();
		
		ControlItemBase lowKillButton;
		
		if (player == 1) {
			lowKillButton = MixerPanel2.getInstance()
					.getLeftSection().getEqLowButton();
		} else {
			lowKillButton = MixerPanel2.getInstance()
					.getRightSection().getEqLowButton();
		}

		// A null button or a value of 64 or below leaves the state alone, so only the high half of
		// the range counts as a press.
		if (lowKillButton != null && data2 > 64) {
			lowKillButton.setSelected(
					!lowKillButton.isSelected()
			);
		}
		
	}
	
}
