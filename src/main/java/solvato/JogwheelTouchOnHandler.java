/*
 * Hands a jogwheel touch-on stroke to the action stored under the touch-on id in the receiver's
 * actions.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogwheelTouchOnHandler extends MidiStrokeAction {
	
	private Cdj400Receiver receiver;
	
	JogwheelTouchOnHandler(Cdj400Receiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int deck) {
		
		MidiStrokeAction jogwheelTouchOnHandler
			= (MidiStrokeAction) receiver.getActions().get(ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
		
		if (jogwheelTouchOnHandler != null) {
			// Ignores the deck argument and sends the active player instead; an empty slot means
			// the stroke is dropped.
			jogwheelTouchOnHandler.perform(midiStroke, receiver.preferences.getActivePlayer());
		}
		
	}
	
}
