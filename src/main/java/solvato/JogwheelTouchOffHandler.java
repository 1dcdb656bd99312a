/*
 * Forwards a jogwheel touch-off stroke to whatever action the receiver's action map holds under
 * the touch-off id.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogwheelTouchOffHandler extends MidiStrokeAction {
	
	private Cdj400Receiver receiver;
	
	JogwheelTouchOffHandler(Cdj400Receiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int deck) {
		
		MidiStrokeAction jogwheelTouchOffHandler
			= (MidiStrokeAction) receiver.getActions().get(ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		
		if (jogwheelTouchOffHandler != null) {
			// The deck argument is replaced by the receiver's active player; with no registered
			// action, nothing happens.
			jogwheelTouchOffHandler.perform(midiStroke, receiver.preferences.getActivePlayer());
		}
		
	}
	
}
