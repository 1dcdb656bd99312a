package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button click.
 */
final class CancelButtonListener3 implements ActionListener
{
	/** 
	 * Reference to the parent dialog.
	 */
	private AnalyzingFilesDialog dialog;

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Configuring constructor.
	 * @param dialog The dialog to cancel.
	 */
	CancelButtonListener3(AnalyzingFilesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	//==========================================================
	// Override methods.
	//==========================================================
	/**
	 * button click.
	 */
	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		// Cancel sets slot 0 of the cancel buffer to 1, marks the dialog cancelled and disposes
		// it, so isCancelled turns true for any poller.
		dialog.cancel();
	}
}
