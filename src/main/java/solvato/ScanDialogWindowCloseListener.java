package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Schließen des Fensters beendet den Dialog.
 */
final class ScanDialogWindowCloseListener extends WindowAdapter
{
	private ReloadTagsProgressDialog dialog;

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Store the dialog.
	 */
	ScanDialogWindowCloseListener(ReloadTagsProgressDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	//==========================================================
	// Override methods.
	//==========================================================
	/**
	 * On window close.
	 */
	@Override
	public final void windowClosing(WindowEvent ev)
	{
		// Closing the window calls finish(), the same call the Cancel listener makes, so both ways
		// of leaving the dialog end it alike.
		dialog.finish();
	}
}
