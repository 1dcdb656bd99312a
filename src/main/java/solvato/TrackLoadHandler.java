/*
 * On a stroke above the controller's center value, loads a file archive row into the player by
 * queueing a TrackLoadTask on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class TrackLoadHandler extends MidiStrokeAction {
	private Radius1000Controller controller;

	TrackLoadHandler(Radius1000Controller controller) {
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke midiStroke,
			final int playerIndex) {
		int data2;
		// In tree mode the stroke refreshes the tree instead, so nothing is loaded.
		if ((data2 = midiStroke.getData2()) > this.controller.midiCenterValue) {
			if (this.controller.midiPreferences.isEnableFATreeMode()) {
				this.controller.refreshTree();
				return;
			}
			SwingUtilities.invokeLater(new TrackLoadTask(this, playerIndex));
		}
	}
}
