/*
 * Forwards a click on the hard-disk scan dialog's cancel button to HardDiskScanDialog.cancelScan,
 * the same method its window-close listener calls.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel-Button klick.
 */
final class HardDiskScanCancelListener implements ActionListener
{
	private HardDiskScanDialog dialog;

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Store the dialog.
	 */
	HardDiskScanCancelListener(HardDiskScanDialog dialog)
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
		// cancelScan sets the cancelled flag, calls requestStop on the sync worker only if one was
		// passed in, then disposes the dialog.
		dialog.cancelScan();
	}
}
