/*
 * Toggles a mid-band kill button when a key is pressed. Player 1 maps to the left mixer section
 * and every other player to the right, and the static eqMode chooses the EQ mid button for 0 or
 * the cutoff button for 1.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqMidKillAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	EqMidKillAction(HerculesMixerController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public final void perform(MidiStroke state, int player) {
		int data2 = state.getData2();
		
		if (player == 1) {
			// With an eqMode other than 0 or 1, no button changes.
			if (HerculesMixerController.eqMode == 0) {
				ControlItemBase eqMidKill = MixerPanel2.getInstance().getLeftSection().getEqMidButton();
				// A release at or below midiCenterValue (63 from the constructor) is ignored, so
				// one press inverts the current selection exactly once.
				if (data2 > this.mixer.midiCenterValue) {
					boolean state1 = eqMidKill.isSelected();
					eqMidKill.setSelected(!state1);
				}
			} else if (HerculesMixerController.eqMode == 1) {
				ControlItemBase eqMidKillAlt = MixerPanel2.getInstance().getLeftSection().getCutoffButton();
				if (data2 > this.mixer.midiCenterValue) {
					boolean state1 = eqMidKillAlt.isSelected();
					eqMidKillAlt.setSelected(!state1);
				}
			}
		} else {
			if (HerculesMixerController.eqMode == 0) {
				ControlItemBase eqMidKill = MixerPanel2.getInstance().getRightSection().getEqMidButton();
				if (data2 > this.mixer.midiCenterValue) {
					boolean state1 = eqMidKill.isSelected();
					eqMidKill.setSelected(!state1);
				}
			} else if (HerculesMixerController.eqMode == 1) {
				ControlItemBase eqMidKillAlt = MixerPanel2.getInstance().getRightSection().getCutoffButton();
				if (data2 > this.mixer.midiCenterValue) {
					boolean state1 = eqMidKillAlt.isSelected();
					eqMidKillAlt.setSelected(!state1);
				}
			}
		}
	}
}
