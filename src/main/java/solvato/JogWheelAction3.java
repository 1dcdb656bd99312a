/*
 * Passes jog wheel strokes on unchanged to the action under the generic jog wheel id, for the
 * active player rather than the player given; the stroke is dropped if none is bound.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogWheelAction3 extends MidiStrokeAction {

	private Cdj400Receiver receiver;

	JogWheelAction3(Cdj400Receiver cdj) {
		receiver = cdj;
	}

    @Override
    public final void perform(MidiStroke ms, int player) {

		//<step 1> jog wheel
		MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_JOGWHEEL);
		if (action != null) {
			action.perform(ms, receiver.preferences.getActivePlayer());
		}
		//</step 1>
	}
}
