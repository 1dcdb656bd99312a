/*
 * Listens on the import monitor's cancel button and calls the dialog's cancel, which cancels the
 * worker and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener2 implements ActionListener
{
    private ImportMonitorDialog dialog;

	CancelListener2(ImportMonitorDialog pDialog)
	{
		dialog = pDialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent pE)
	{
		dialog.cancel();
	}

}
