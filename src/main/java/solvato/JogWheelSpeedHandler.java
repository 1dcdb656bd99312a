/*
 * Passes the raw MIDI value to the master gain control's setFromMidi, whatever deck the stroke
 * names.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogWheelSpeedHandler extends AbstractMidiReceiver {
	private Dj2goFeedback controller;

	JogWheelSpeedHandler(Dj2goFeedback dj2goFeedback) {
	}

	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {
		MasterEffectsPanel.getInstance().getVolumeGainPanel().getGainControl().setFromMidi(midiStroke.getData2());
	}
}
