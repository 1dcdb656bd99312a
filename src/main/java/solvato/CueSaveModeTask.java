/*
 * Runs on the Swing event thread and stores a deck's cue-save-mode setting from a controller
 * stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/** Handler task for updating the UI. **/
final class CueSaveModeTask implements Runnable {

	private MidiStroke stroke;
	private int deckIndex;
	private VestaxVciReceiver.CueSaveModeHandler handler;

	CueSaveModeTask(VestaxVciReceiver.CueSaveModeHandler handler, MidiStroke ms, int deckNum) {
		this.handler = handler;
		this.stroke = ms;
		this.deckIndex = deckNum;
	}

	@Override
	public final void run() {

		// With the receiver's pitchCenter of 64, a data2 of 65 or more enables the mode and any
		// value from 0 to 64 disables it.
		final boolean enabled = stroke.getData2() > handler.receiver.pitchCenter;
		
		final DualSoundPlayer dsp = DualSoundPlayer.getInstance();
		dsp.getPlayer( deckIndex );
		
		SystemPreferences.getInstance().sp_setCueSaveModeEnabled( deckIndex, enabled);
	}
}
