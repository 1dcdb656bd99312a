/*
 * Flips the EQ high button of the left mixer section for deck 1, or of the right section for any
 * other deck number, when the MIDI value exceeds 64.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SelectionToggleHandler extends MidiStrokeAction {

	@SuppressWarnings("unused")
	private DenonLightController mixer;

	// constructor
	SelectionToggleHandler(DenonLightController m) {
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		int value = stroke.getData2();
		ControlItemBase button;
		if(mixerDeckNumber==1){
			button = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
		} else {
			button = MixerPanel2.getInstance().getRightSection().getEqHighButton();
		}

		// A value of exactly 64 does not toggle, and a null button is skipped.
		if(button!=null && value > 64){
			if(button.isSelected()){
				button.setSelected(false);
			} else {
				button.setSelected(true);
			}
		}
	}
}
