/*
 * Sets the master volume fader from the raw data2 of every stroke, press or release, whatever deck
 * is passed.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterVolumeAction4 extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	MasterVolumeAction4(HerculesMixerController mixer) {}
	
	@Override
	public final void perform(MidiStroke stroke, int deck) {
		MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeFader().setFromMidi(stroke.getData2());
	}
}
