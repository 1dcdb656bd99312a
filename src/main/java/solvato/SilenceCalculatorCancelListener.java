/*
 * Forwards a click on the silence calculator's cancel button to SilenceCalculatorDialog.cancel,
 * the same method its window-close listener calls.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel-Button-Klick.
 */
final class SilenceCalculatorCancelListener implements ActionListener
{
	private SilenceCalculatorDialog dialog;

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Store the dialog.
	 */
	SilenceCalculatorCancelListener(SilenceCalculatorDialog dialog)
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
		// cancel writes 1 into the cancel-flag buffer and sets the cancelled field before
		// disposing, so isCancelled reports true through either check.
		dialog.cancel();
	}
}
