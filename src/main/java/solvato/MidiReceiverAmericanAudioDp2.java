/*
 * MIDI receiver for the device keyed "aa_dp2": it creates the matching keymap only when the
 * configured MIDI mapping is this class's name, builds its action map lazily from a sample player
 * controller, and on close disposes that controller, sets ExitHandler.closed, then closes the
 * receiver and device if present.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class MidiReceiverAmericanAudioDp2 extends AbstractMidiReceiverBase {

	public MidiReceiverAmericanAudioDp2() {
		if (MidiPreferences.getInstance().getMidiMapping().equals(MidiReceiverAmericanAudioDp2.class.getName()))
			midiMap = new MidiKeymapAmericanAudioDp2("aa_dp2");
	}

	@Override
	public final String getDeviceUmid() {
		return "aa_dp2";
	}

	@Override
	public final ActionMap getActionMap() {
		// Built once per receiver.
		if (actionMap == null) {
			samplePlayerHandler = new MidiSamplePlayerController(midiReceiver, 1);
			actionMap = samplePlayerHandler.getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		log.info("Close AmericanAudio DP2 Receiver");
		if (samplePlayerHandler != null)
			samplePlayerHandler.dispose();
		ExitHandler.closed = true;
		if (midiReceiver != null)
			midiReceiver.close();
		if (midiDevice != null)
			midiDevice.close();
	}

	@Override
	public final String getDisplayName() {
		return "American Audio DP2";
	}

	private MidiSamplePlayerController samplePlayerHandler;

}
