/*
 * Forwards an OK press to the dialog's ok(), which disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener{
	private WorkerProgressDialog dialog;
	
	OkListener(WorkerProgressDialog dialog)
	{
		this.dialog = dialog;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.ok();
	}
}
