package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clear Button listener.<br>
 * Refreshes the list of received files.
 *
 */
final class ClearActionListener implements ActionListener {
	// references
	private IPodUploadDialog owner;

	ClearActionListener( IPodUploadDialog owner ) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Clear does not empty the list; it keeps entries the model does not remove through
		// removeUnavailable.
		owner.fileList.refresh();
	}

}
