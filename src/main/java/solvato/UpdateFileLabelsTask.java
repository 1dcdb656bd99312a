/*
 * Runnable that AnalyzingFilesDialog.showCurrentFile passes to SwingUtilities.invokeAndWait, so
 * the directory and file labels change on the event thread while the calling thread waits.
 */
package solvato;

import java.io.File;

final class UpdateFileLabelsTask implements Runnable 
{
	/**
	 * Parent directory of the track's file, as passed by showCurrentFile.
	 */
	private File file;	
	private Track3 item;
	private AnalyzingFilesDialog dialog;
	
	//==========================================================
	// Constructors.
	//==========================================================
	/**
	 * Configuring constructor.
	 * @param dialog The dialog to update.
	 */
	UpdateFileLabelsTask(AnalyzingFilesDialog dialog, File file, Track3 item)
	{
		this.dialog = dialog;
		this.file = file;
		this.item = item;
	}

	//==========================================================
	// Override methods.
	//==========================================================
	
	@Override
	public final void run()
	{
		// If the parent is not an existing directory, the directory label keeps its last text, but
		// the file label is still set.
		if (file.isDirectory())
		{
			dialog.dirLabel.setText(dialog.dirPrefix.concat(" ").concat(file.getAbsolutePath()));
			// The tooltip repeats the label text, so the full path can be read there too.
			dialog.dirLabel.setToolTipText(dialog.dirLabel.getText());
		}
		dialog.fileLabel.setText(dialog.filePrefix.concat(" ").concat(item.getFile().getName()));
		dialog.fileLabel.setToolTipText(dialog.fileLabel.getText());
	}

}
