/*
 * Passes every action event from the dialog's import button to the dialog's ok, which closes it
 * and imports the selected backup, if any.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkActionListener implements ActionListener {

	private ImportBackupDialog dialog;

	/**
	 * Constructor
	 */
	OkActionListener(final ImportBackupDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Calls dialog ok.
	 * 
	 * @param event
	 *            - The ActionEvent
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		dialog.ok();
	}

}
