/*
 * A timer task that DelayedPressAction starts on note-on. When it fires after the hold delay, it
 * marks the deck's function key as held and toggles the pitch range through the action map.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.TimerTask;

final class PitchRangeHoldTask extends TimerTask {
	
	private DelayedPressAction owner;
	private int channel;
	private MidiStroke stroke;

	PitchRangeHoldTask(final DelayedPressAction aDelayedPressAction, final int aChannel, final MidiStroke aStroke) {
		owner = aDelayedPressAction;
		channel = aChannel;
		stroke = aStroke;
	}
	
	@Override
	public final void run() {
		// channel holds the 1-based deck number, so it is shifted down by one to index the array.
		owner.controller.functionKeyLedStates[channel - 1] = true;
		// Umschalten des Reglern
		AbstractMidiReceiver listener = (AbstractMidiReceiver) owner.controller.getActionMap().get(ActionIds.ACTION_SP_TOGGLE_PITCHRANGE);
		// The stroke sent to the toggle carries the center value as its data byte.
		stroke.setData2(owner.controller.midiCenterValue);
		listener.perform(stroke, channel);
	}
}
