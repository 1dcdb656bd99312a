/*
 * Flips the file archive tree-mode preference on a stroke above the controller's center value,
 * then moves focus to match the new mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TreeModeToggleHandler extends MidiStrokeAction {
	private Radius1000Controller controller;

	TreeModeToggleHandler(Radius1000Controller controller) {
		this.controller = controller;
	}

	@Override
	public final void perform(final MidiStroke midiStroke, final int playerIndex) {
		FileArchiveTree fileArchiveTree;
		TrackTable trackTable;
		int data2;
		// Values at or below the center are ignored, so only one stroke direction flips the mode.
		if ((data2 = midiStroke.getData2()) > this.controller.midiCenterValue) {
			this.controller.midiPreferences
					.setEnableFATreeMode(!this.controller.midiPreferences
							.isEnableFATreeMode());
			// The mode is read back after flipping, so focus goes to the group tree when tree mode
			// is now on and to the track table otherwise.
			if (this.controller.midiPreferences.isEnableFATreeMode()) {
				fileArchiveTree = (FileArchivePanel.getInstance()
						.getGroupTree());
				FocusCyclePolicy.getInstance().focusComponent(fileArchiveTree);
			} else {
				trackTable = FileArchivePanel.getInstance().getTableModel();
				FocusCyclePolicy.getInstance().focusComponent(trackTable);
			}
		}
	}
}
