/*
 * Tells a long press of a function key from a short one. Note-on starts a timer that fires after
 * 500 ms. If it fires, PitchRangeHoldTask marks the key as held and toggles the pitch range. A
 * note-off before that cancels the timer and switches the pitch time mode instead.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.Timer;

/**
 * Erkennt, ob eine Funktionstaste lang oder kurz gedrückt wurde
 */
final class DelayedPressAction extends AbstractMidiReceiver {
	final DenonLightController controller;
	
	DelayedPressAction(final DenonLightController aController) {
        super();
        controller = aController;
    }
	
	@Override
	public final void perform(final MidiStroke aStroke, final int aDeck) {
		if (aStroke.getComand() == MidiKeymap.STATUS_NOTE_ON) {
			PitchRangeHoldTask holdTask = new PitchRangeHoldTask(this, aDeck, aStroke);
			controller.pitchHoldTimer = new Timer();
			controller.pitchHoldTimer.schedule(holdTask, (long) 500);
		} else if (aStroke.getComand() == MidiKeymap.STATUS_NOTE_OFF) {
			// The hold task sets this flag, so false here means the key was released within 500
			// ms.
			if (controller.functionKeyLedStates[aDeck - 1] != true) {
				// die Funktionstaste wurde gedrückt um kurz einen Zeitmodus zu wählen
				controller.pitchHoldTimer.cancel();
				controller.pitchHoldTimer.purge();
				AbstractMidiReceiver listener = (AbstractMidiReceiver) controller.getActionMap().get(ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
				listener.perform(aStroke, aDeck);
			}
			// Each release clears the flag, so the next press starts unheld.
			controller.functionKeyLedStates[aDeck-1] = false;
		} 
	}
}
