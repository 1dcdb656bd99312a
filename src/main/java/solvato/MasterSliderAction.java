/*
 * Sets the master volume slider level directly from the stroke's data2 on every stroke;
 * actionSettings is not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterSliderAction extends MidiStrokeAction {

    
	private VestaxConsoleController owner;

	MasterSliderAction(VestaxConsoleController controller) {
	}

	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		MasterEffectsPanel.getInstance().getVolumeGainPanel().getMasterSlider().setLevel(stroke.getData2());
	}
	
}
