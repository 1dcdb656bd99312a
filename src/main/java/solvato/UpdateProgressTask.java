/*
 * Runnable that AnalyzingFilesDialog.updateProgress queues with SwingUtilities.invokeLater to
 * refresh the files progress bar on the event thread; the caller computes percent as
 * fileIndex*100/fileCount.
 */
package solvato;

final class UpdateProgressTask implements Runnable
{
	private int percent;

	private int fileIndex;	

	private AnalyzingFilesDialog dialog;

	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Configuring constructor.
	 * @param dialog The dialog to update.
	 */
	UpdateProgressTask(AnalyzingFilesDialog dialog, int percent, int fileIndex)
	{
		this.dialog = dialog;
		this.percent = percent;
		this.fileIndex = fileIndex;
	}

	//==========================================================
	// Override methods.
	//==========================================================
	@Override
	public final void run()
	{
		// The bar shows only for more than one file, so the one-file constructor always hides it.
		dialog.secondaryProgressBar.setVisible(dialog.fileCount > 1);
		if (dialog.fileCount > 1)
		{
			dialog.secondaryProgressBar.setValue(percent);
			// Example: fileIndex 3 of fileCount 12 gives percent 25, and $1 in the format becomes
			// "3/12".
			String text = dialog.filesAnalyzedFormat.replace("$1", String.valueOf(fileIndex).concat("/").concat(String.valueOf(dialog.fileCount)));
			dialog.secondaryProgressBar.setString(text);
		}
	}
}
