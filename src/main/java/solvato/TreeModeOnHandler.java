/*
 * Overwrites the file archive tree-mode preference on every stroke: on when data2 exceeds the
 * controller's center value, off otherwise.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TreeModeOnHandler extends MidiStrokeAction {
	private Radius1000Controller controller;

	TreeModeOnHandler(Radius1000Controller controller) {
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke midiStroke, final int playerIndex) {
		int data2 = midiStroke.getData2();
		this.controller.midiPreferences
				.setEnableFATreeMode(data2 > this.controller.midiCenterValue);
	}
}
