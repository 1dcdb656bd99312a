package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Bricht den Scan beim Schließen des Fensters ab.
 */
final class HardDiskScanWindowListener extends WindowAdapter
{
	private HardDiskScanDialog dialog;

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Store the dialog.
	 */
	HardDiskScanWindowListener(HardDiskScanDialog dialog)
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
		// Closing the window stops the scan just like the Cancel button: it marks the scan
		// cancelled and asks the worker, if any, to stop.
		dialog.cancelScan();
	}
}
