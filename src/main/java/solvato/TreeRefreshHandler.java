/*
 * Refreshes the controller's tree on every stroke, ignoring the stroke's data and the player
 * index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TreeRefreshHandler extends MidiStrokeAction {
	private Radius1000Controller controller;

	TreeRefreshHandler(Radius1000Controller controller) {
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke midiStroke, final int playerIndex) {
		this.controller.refreshTree();
	}
}
