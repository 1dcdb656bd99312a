package solvato;

import com.solvato.midi.MidiStroke;

final class MasterVolumeHandler extends MidiStrokeAction {

	@SuppressWarnings("unused")
	private MixerDeck owner;

	// constructor
	MasterVolumeHandler(MixerDeck p) {
	}

    /**
     * Handle MIDI input messages which may set the Master Volume
     * @param stroke MidiStroke object containing the raw MIDI event
     * @param mixerDeckNumber index number of deck
     */
	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		// Passes data2 unscaled, so the master volume slider receives the raw MIDI value in the
		// range 0..127.
		MasterEffectsPanel2.getInstance().getVolumeGainPanel().getVolumeSlider().setValue(stroke.getData2());
	}
}
