/*
 * Receiver that, for a stroke whose second data byte is at least the owner's ledOnValue, queues a
 * ThresholdDispatch that toggles loop-out.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ThresholdStrokeHandler extends AbstractMidiReceiver {
	
	final EksXp10Handler owner;

	ThresholdStrokeHandler( EksXp10Handler owner) {
		this.owner = owner;
	}

	@Override
	public final void perform(MidiStroke stroke, int velocity) {

		if (stroke.getData2() >= owner.ledOnValue) {

			// invokeLater runs the toggle later on the Swing event dispatch thread, so perform
			// returns without waiting for it.
			SwingUtilities.invokeLater(new ThresholdDispatch(this));
		}
	}
}
