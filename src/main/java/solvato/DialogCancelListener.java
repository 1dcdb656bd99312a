package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a press of the close button to the dialog's cancelAndDispose().
 */
final class DialogCancelListener implements ActionListener{
	private WorkerProgressDialog dialog;
	
	DialogCancelListener(WorkerProgressDialog dialog)
	{
		this.dialog = dialog;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.cancelAndDispose();
	}
}
