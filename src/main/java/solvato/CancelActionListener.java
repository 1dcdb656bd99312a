/*
 * Passes every action event it receives, such as a button press, to the import-backup dialog's
 * cancel, which closes the dialog without importing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {

	private ImportBackupDialog dialog;

	/**
	 * Constructor
	 */
	CancelActionListener(final ImportBackupDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Calls dialog cancel.
	 * 
	 * @param event
	 *            - The ActionEvent
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		dialog.cancel();
	}

}
