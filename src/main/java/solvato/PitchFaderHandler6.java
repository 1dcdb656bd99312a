/*
 * Queues a pitch fader update on the Swing event thread, passing the stroke and rcvID, which the
 * runnable uses as the deck id.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * REQUIREMENT: fader pitch absolute
 */
final class PitchFaderHandler6 extends AbstractMidiReceiver {
	
	final VestaxTr1Receiver owner;
	
	PitchFaderHandler6(VestaxTr1Receiver owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int rcvID) {
		Runnable update = new PitchFaderRunnable3(this, stroke, rcvID);
		SwingUtilities.invokeLater(update);
	}
}
