/*
 * Timer task run 500 ms after a note on from LongPressHandler; it marks the deck as long pressed
 * and shows the BPM.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.Timer;
import java.util.TimerTask;

final class LongPressTask extends TimerTask {
	private LongPressHandler	parent;
	private int					index;
	private MidiStroke			stroke;
	private Timer				timer;

	LongPressTask(LongPressHandler p, int n, MidiStroke s, Timer t) {
		parent = p;
		index = n;
		stroke = s;
		timer = t;
	}

	public final void run() {
		// This flag makes LongPressHandler's note-off branch skip the time mode action for this
		// press; index is 1-based.
		parent.mixer.jogLedStates[index - 1] = true;
		MidiStrokeAction bpmAction = (MidiStrokeAction) parent.mixer.getActionMap().get(
                SoundPlayerAction.ACTION_SP_SHOW_BPM_IN_DISPLAY);
		bpmAction.perform(stroke,index);
		// The timer served this press alone, so its thread ends here.
		timer.cancel();
	}
}
