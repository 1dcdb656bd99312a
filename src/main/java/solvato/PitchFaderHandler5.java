/*
 * Turns a pitch fader stroke into an integer fader value and hands it to the Swing event thread,
 * where PitchFaderRunnable2 sets that player's pitch fader.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchFaderHandler5 extends MidiStrokeAction {
	
	final MixerMidiController mixer;
	
	PitchFaderHandler5(MixerMidiController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	@SuppressWarnings("unqualified-field-access")
	public final void perform(MidiStroke midiStroke, int player) {
		
		// Combines both data bytes into the fader value:
		// result = (higher*127 + lower + 1) / 127
		int result;

		// Integer division throughout: data1 0 with data2 100 gives 0; data1 64 with data2 0 gives
		// 8129/127 = 64; data1 1 with data2 126 gives 254/127 = 2.
		if (midiStroke.getData1() == 0){
			result = midiStroke.getData2()/127; 
		}
		else {
			result = (midiStroke.getData1()*127 + midiStroke.getData2() + 1)/127;
		}
		SwingUtilities.invokeLater(new PitchFaderRunnable2(this, player, result));
		
	}
	
}
