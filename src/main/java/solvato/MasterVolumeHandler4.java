/*
 * Sets the master slider level straight from the raw data2 value of the stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterVolumeHandler4 extends MidiStrokeAction {
	
	private MixerMidiController deck;
	
	MasterVolumeHandler4(MixerMidiController c) {}

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
	
		int data2 = midiStroke.getData2();
		
		// The player argument plays no part, so every deck drives the same master level.
		MasterEffectsPanel.getInstance().getVolumeGainPanel().getMasterSlider().setLevel(data2);
	
	}
	
}
