/*
 * Queues each MIDI stroke on the Swing event thread as a TempoAdjustTask, which reads the
 * controller through this relay.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class EdtStrokeRelay extends AbstractMidiReceiver {

	final Cdj400Receiver controller;

	/**
	 * Creates a new instance.
	 * 
	 * @param cdj400Receiver parent
	 */
	EdtStrokeRelay(Cdj400Receiver cdj400Receiver) {
		this.controller = cdj400Receiver;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {
		// The deck number is not passed on.
		SwingUtilities.invokeLater(new TempoAdjustTask(this, midiStroke));
	}

}
