/*
 * Applies a pitch fader stroke to its deck on the Swing event thread, inverting the MIDI value
 * before it is passed on.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** UI - Updates. */
final class PitchFaderTask implements Runnable{


		private MidiStroke stroke;
		private int deckIndex;
		private VestaxVciReceiver.PitchFaderHandler handler;

		PitchFaderTask(VestaxVciReceiver.PitchFaderHandler handler, MidiStroke stroke,
			int deckIndex) {
			this.handler = handler;
			this.stroke = stroke;
			this.deckIndex = deckIndex;
		}

		@Override
		public final void run() {
			// Inverts data2 and pins it to 0..127: a data2 of 0 gives 127, 127 gives 0, and values
			// outside that range are clamped.
			int pitchValue = Math.abs(Math.min(127,
					Math.max(0, 127 - stroke.getData2())));

			// A data2 of 64 yields 63, so the pitch is reset to center rather than set.
			if (pitchValue == 63) {
				handler.receiver.getDeck(deckIndex).getPitchControl().resetToCenter();
			} else {
				handler.receiver.getDeck(deckIndex).getPitchControl().setPitch(pitchValue,
						handler.receiver.pitchCenter);
			}
		}
}
