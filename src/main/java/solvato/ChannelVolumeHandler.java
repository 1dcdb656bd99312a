/*
 * Passes each incoming data2 value straight to the gain fader of the master effects volume panel,
 * whatever the deck number.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelVolumeHandler extends MidiStrokeAction {
	private HerculesDeckMapper mixer;

	ChannelVolumeHandler(HerculesDeckMapper mixer) {
	}

	@Override
	public final void perform(MidiStroke midiStroke, int deckNumber) {
		int data2 = midiStroke.getData2();
		MasterEffectsPanel.getInstance().getVolumeGainPanel().getGainFader().setFromMidi(data2);
	}
}
