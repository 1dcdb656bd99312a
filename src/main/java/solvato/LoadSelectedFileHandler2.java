/*
 * On a press, with data2 at or above midiCenterValue, focuses the file archive table and then runs
 * whatever receiver is bound to ACTION_SP_LOAD_SELECTED_FILE, passing the same stroke and deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handle deck load.
 */
final class LoadSelectedFileHandler2 extends AbstractMidiReceiver {
	
	private DeckMidiReceiver owner;

	LoadSelectedFileHandler2(DeckMidiReceiver deviceBindings) {
		owner = deviceBindings;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck) {
		
		if(stroke.getData2() >= owner.midiCenterValue) {

			// Not visible?
			final TrackTable table = FileArchivePanel.getInstance().getTableModel();
			// A missing or hidden table ends the press without loading anything.
			if (table == null || !table.isShowing()) {
				return;
			}

			if (!table.hasFocus()) {
				table.requestFocus();
			}

			// Load track
			((AbstractMidiReceiver)owner.getActionMap().get(ActionIds.ACTION_SP_LOAD_SELECTED_FILE)).perform(stroke, deck);
		}
	}
}
