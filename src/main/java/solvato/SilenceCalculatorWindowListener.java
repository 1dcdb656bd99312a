package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Cancels the dialog when its window is closed.
 */
final class SilenceCalculatorWindowListener extends WindowAdapter
{
	private SilenceCalculatorDialog dialog;

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Store the dialog.
	 */
	SilenceCalculatorWindowListener(SilenceCalculatorDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	//==========================================================
	// Override methods.
	//==========================================================
	/**
	 * Schließen des Fensters.
	 */
	@Override
	public final void windowClosing(WindowEvent ev)
	{
		// Closing the window is handled as Cancel: the flag buffer gets 1, and the dialog is
		// marked cancelled and disposed.
		dialog.cancel();
	}
}
