/*
 * Sets the active player's pitch from an inverted MIDI value, or resets it when that value equals
 * the center.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TempoAdjustTask implements Runnable {

	private EdtStrokeRelay parent;
	private MidiStroke stroke;
	
	TempoAdjustTask(EdtStrokeRelay edtStrokeRelay,
			MidiStroke midiStroke) {
		this.parent = edtStrokeRelay;
		this.stroke = midiStroke;
	}

	@Override
	public final void run() {
		// This is 127 minus data2: with a center of 64, data2 63 gives 64 and resets, while data2
		// 0 gives 127.
		int value = -1 * (stroke.getData2() - 127);
		if (value == parent.controller.midiCenterValue) {
			parent.controller.getDeck(parent.controller.preferences
					.getActivePlayer()).getPitchControl().resetToCenter();
		} else {
			parent.controller.getDeck(
					parent.controller.preferences.getActivePlayer())
					.getPitchControl().applyMidiValue(value, parent.controller.midiCenterValue);
		}
	}

}
