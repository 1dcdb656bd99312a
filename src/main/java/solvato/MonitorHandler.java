/*
 * Moves the mixer monitor knobs to an incoming controller value by handing the update to the Swing
 * event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * REQUIREMENT: monitor on mixer absolute
 */
final class MonitorHandler extends AbstractMidiReceiver {

	private VestaxTr1Receiver owner;

	MonitorHandler(VestaxTr1Receiver owner) {
	}

	@Override
	public final void perform(MidiStroke stroke, int rcvID) {

		Runnable update = new MonitorRunnable(this, stroke);
		SwingUtilities.invokeLater(update);

	}
}
