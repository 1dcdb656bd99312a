/*
 * When data2 is above the controller's center value, queues a SwitchActivePlayerTask on the Swing
 * event thread; values at or below the center do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ThresholdUpHandler extends AbstractMidiReceiver {

	final Cdj400Receiver controller;

	/**
	 * Create a new instance.
	 * 
	 * @param cdj400Receiver parent
	 */
	ThresholdUpHandler(Cdj400Receiver cdj400Receiver) {
		this.controller = cdj400Receiver;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {
		if (midiStroke.getData2() > controller.midiCenterValue) {
			SwingUtilities.invokeLater(new SwitchActivePlayerTask(this));
		}
	}

}
