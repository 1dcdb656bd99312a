/*
 * Runs on the Swing event thread and sets both the left and right monitor knobs to the same stroke
 * value, so one control moves both.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MonitorRunnable implements Runnable {

	private MonitorHandler owner;
	private MidiStroke stroke;

	MonitorRunnable(MonitorHandler owner, MidiStroke stroke) {
		this.stroke = stroke;
	}

	@Override
	public final void run() {
		MixerPanel2.getInstance().getLeftSection().getMonitorKnob().setValue(stroke.getData2());
		MixerPanel2.getInstance().getRightSection().getMonitorKnob().setValue(stroke.getData2());
	}
}
