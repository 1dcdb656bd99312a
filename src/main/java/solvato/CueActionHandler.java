/*
 * Ignores the stroke's values and queues a CueActionTask for the player index on the Swing event
 * thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class CueActionHandler extends MidiStrokeAction {
	private Radius1000Controller controller;

	CueActionHandler(Radius1000Controller controller) {
	}

	@Override
	public final void perform(final MidiStroke midiStroke, final int playerIndex) {
		SwingUtilities.invokeLater(new CueActionTask(this, playerIndex));
	}
}
