/*
 * Passes the knob's raw data2 to the gain slider's applyKnobMode. Deck 1 uses the slider in the
 * left mixer section, and any other deck number uses the right one.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class GainAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	GainAction(HerculesMixerController mixer) {}

	@Override
	public final void perform(MidiStroke stroke, int deck) {
		int data2 = stroke.getData2();
		
		AbstractParameterSlider slider;
		if (deck == 1) {
			slider = MixerPanel2.getInstance().getLeftSection().getGainSlider();
		} else {
			slider = MixerPanel2.getInstance().getRightSection().getGainSlider();
		}
		
		slider.applyKnobMode(data2);
	}
}
