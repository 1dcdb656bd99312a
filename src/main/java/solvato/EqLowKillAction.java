/*
 * Toggles a low-band kill button on the mixer panel when a key is pressed. Player 1 uses the left
 * section and any other player the right, while the static eqMode picks the EQ low button for 0 or
 * the resonance button for 1.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EqLowKillAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	EqLowKillAction(HerculesMixerController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public final void perform(MidiStroke state, int player) {
		int data2 = state.getData2();
		
		if (player == 1) {
			// An eqMode other than 0 or 1 leaves both buttons untouched.
			if (HerculesMixerController.eqMode == 0) {
				ControlItemBase eqLowKill = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
				// Only values above midiCenterValue toggle, which is 64 to 127 with the 63 set by
				// the controller's constructor. A release does nothing, so each press flips the
				// selection once.
				if (data2 > this.mixer.midiCenterValue) {
					boolean state1 = eqLowKill.isSelected();
					eqLowKill.setSelected(!state1);
				}
			} else if (HerculesMixerController.eqMode == 1) {
				ControlItemBase eqLowKillAlt = MixerPanel2.getInstance().getLeftSection().getResonanceButton();
				if (data2 > this.mixer.midiCenterValue) {
					boolean state1 = eqLowKillAlt.isSelected();
					eqLowKillAlt.setSelected(!state1);
				}
			}
		} else {
			if (HerculesMixerController.eqMode == 0) {
				ControlItemBase eqLowKill = MixerPanel2.getInstance().getRightSection().getEqLowButton();
				if (data2 > this.mixer.midiCenterValue) {
					boolean state1 = eqLowKill.isSelected();
					eqLowKill.setSelected(!state1);
				}
			} else if (HerculesMixerController.eqMode == 1) {
				ControlItemBase eqLowKillAlt = MixerPanel2.getInstance().getRightSection().getResonanceButton();
				if (data2 > this.mixer.midiCenterValue) {
					boolean state1 = eqLowKillAlt.isSelected();
					eqLowKillAlt.setSelected(!state1);
				}
			}
		}
	}
}
