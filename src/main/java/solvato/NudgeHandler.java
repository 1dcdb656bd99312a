/*
 * Turns data2 into a signed step around 64, so 66 gives 2 and 60 gives -4. Only nonzero steps are
 * passed to lowLevelStrokeReplacement, with 2 as its first argument.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handle motion events.
 */
final class NudgeHandler extends AbstractMidiReceiver {

	private DeckMidiReceiver owner;

	NudgeHandler(DeckMidiReceiver deviceBindings) {
		owner = deviceBindings;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck) {
		final int motion = stroke.getData2() - 64;
		if (motion != 0) {
			owner.lowLevelStrokeReplacement(2, motion);
		}
	}
}
