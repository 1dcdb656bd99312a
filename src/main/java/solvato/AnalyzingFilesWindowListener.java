package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hilfsklasse, um das Schließen des Fensters abzufangen.
 */
final class AnalyzingFilesWindowListener extends WindowAdapter
{
	private AnalyzingFilesDialog dialog;

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Store the dialog.
	 */
	AnalyzingFilesWindowListener(AnalyzingFilesDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	//==========================================================
	// Override methods.
	//==========================================================
	/**
	 * Schließen des Fensters bricht ab.
	 */
	@Override
	public final void windowClosing(WindowEvent ev)
	{
		// Closing the window runs the same cancel() as the Cancel button, so isCancelled reports
		// true afterwards rather than the run looking finished.
		dialog.cancel();
	}
}
