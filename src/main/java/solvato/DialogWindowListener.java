package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Saves the selected receiving list when the dialog is closing.
 *
 */
final class DialogWindowListener extends WindowAdapter {
	// reference
	private IPodUploadDialog owner;
    
	DialogWindowListener( IPodUploadDialog owner ) {
		super();
		this.owner = owner;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		// The constructor restores this choice through loadReceiverSelection the next time the
		// dialog is created.
		owner.saveReceiverSelection();
	}

}
