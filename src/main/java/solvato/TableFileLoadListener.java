/*
 * On any Swing action event, looks up the registry's load-selected-file-to-player action, runs it
 * with the index stored at construction, and then sets the registry's enabled flag.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TableFileLoadListener implements ActionListener {
	private ActionRegistry owner;
	private int index;
	
	TableFileLoadListener(ActionRegistry registry, int index) {
		owner = registry;
		this.index = index;
	}

	@Override
	public final void actionPerformed(ActionEvent ev) {
		((SimpleAction) owner.getAction(MidiAction4.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.actionId)).actionPerformed(index);
	    // Set only after the action returns, so an exception thrown by the action leaves the flag
	    // unchanged.
	    owner.enabled = true;		
	}
}
