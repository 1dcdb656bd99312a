package solvato;

import com.solvato.midi.MidiStroke;

import java.util.Timer;

final class LongPressHandler extends MidiStrokeAction {

	final DenonLightController mixer;

	LongPressHandler(DenonLightController m) {
		mixer = m;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber) {
		// a short press switches the time mode, holding for 500 ms shows the BPM
		if(stroke.getComand()==MidiKeymap.STATUS_NOTE_ON){
			// A new Timer is created per note on. The task sets this deck's jogLedStates flag when
			// it fires after 500 ms, and then ends its timer.
			mixer.longPressTimer = new Timer();
			LongPressTask task = new LongPressTask(this,mixerDeckNumber,stroke,mixer.longPressTimer);
			mixer.longPressTimer.schedule(task,500);

		} else if(stroke.getComand()==MidiKeymap.STATUS_NOTE_OFF){
			// False at note off means the task has not fired yet, so the timer is cancelled and
			// the press counts as short. The flag is then cleared for the next press.
			if(mixer.jogLedStates[mixerDeckNumber-1]==false){
				mixer.longPressTimer.cancel();
				mixer.longPressTimer.purge();
				MidiStrokeAction displayAction = (MidiStrokeAction) mixer.getActionMap().get(SoundPlayerAction.ACTION_SP_TIME_MODE);
				displayAction.perform(stroke,mixerDeckNumber);
			}
			mixer.jogLedStates[mixerDeckNumber-1]=false;
		}
	}
}
