/*
 * Queues a SelectionRunnable for the stroke's deck on the Swing event thread when data2 reaches
 * ledOnValue; lower values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SelectionThresholdHandler extends AbstractMidiReceiver {

	/**
	 * This field is package-private so SelectionRunnable can reach the decks through it.
	 */
	final Dj2goFeedback controller;

	/**
	 * Creates a new instance.
	 * 
	 * @param ddj400Controller
	 */
	SelectionThresholdHandler(Dj2goFeedback ddj400Controller) {
		this.controller = ddj400Controller;
	}
	
	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {

		if (midiStroke.getData2() >= controller.ledOnValue) {
			SwingUtilities.invokeLater(new SelectionRunnable(this,
					soundPlayerNum));
		}
	}


}
