/*
 * Inverts a jog stroke in place and forwards it to the generic jog pitch-bend action for the
 * active player; no action bound means nothing happens.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogWheelPitchBendAction extends MidiStrokeAction {

	private Cdj400Receiver receiver;

	JogWheelPitchBendAction(Cdj400Receiver cdj) {
		receiver = cdj;
	}

    @Override
    public final void perform(MidiStroke ms, int player) {

		//<step 1> jog wheel = pitch bend
		ms.setData2(-1 * (ms.getData2()-127));
		MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND);
		if (action != null) {
			action.perform(ms, receiver.preferences.getActivePlayer());
		}
		//</step 1>
	}
}
