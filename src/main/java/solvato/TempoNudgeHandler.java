/*
 * Nudges the fader of the left mixer section for deck 1, or of the right section otherwise. The
 * nudge is +500 when data2 is below 64 and -500 when data2 is 64 or above.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TempoNudgeHandler extends MidiStrokeAction {
	private HerculesDeckMapper mixer;

	TempoNudgeHandler(HerculesDeckMapper mixer) {
	}

	@Override
	public final void perform(MidiStroke midiStroke, int deckNumber) {
		int data2 = midiStroke.getData2();
		VolumeFader volumeFader = null;
		if (deckNumber == 1) {
			volumeFader = MixerPanel2.getInstance().getLeftSection().getFader();
		} else {
			volumeFader = MixerPanel2.getInstance().getRightSection().getFader();
		}
		// A missing fader ends the call without a nudge.
		if (volumeFader == null) {
			return;
		}
		if (data2 < 64) {
			volumeFader.nudge(500.0);
			return;
		}
		volumeFader.nudge(-500.0);
	}
}
