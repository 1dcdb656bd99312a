package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hilfsklasse, um den Klick auf den Cancel-Button abzufangen.
 */
final class ScanDialogCancelListener implements ActionListener
{
	private ReloadTagsProgressDialog dialog;

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Store the dialog.
	 */
	ScanDialogCancelListener(ReloadTagsProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	//==========================================================
	// Override methods.
	//==========================================================
	/**
	 * Klick auf den Cancel-Button.
	 */
	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		// Cancel goes through finish(), just as closing the window does, so a click and a window
		// close leave the dialog in the same state.
		dialog.finish();
	}
}
