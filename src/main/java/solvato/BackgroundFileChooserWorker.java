/*
 * Shows an image file chooser from a SwingWorker and stores the first chosen file as the
 * background in the dialog's preferences. doInBackground fills selectedFiles, and done, which runs
 * after it, reads that result.
 */
package solvato;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * SwingWorker for showing the background file selector.
 *
 */
final class BackgroundFileChooserWorker extends SwingWorker {

	/**
	 * Set in doInBackground and read in done. It stays null if the chooser returns nothing.
	 */
	private File[] selectedFiles;
	private BackgroundFileButtonListener listener;

	BackgroundFileChooserWorker(BackgroundFileButtonListener bgFileBoxColorListener) {
		listener = bgFileBoxColorListener;
	}

	@Override
	protected final Object doInBackground() {
        FileChooser fileChooser = new FileChooser(
                listener.dialog, 
                listener.dialog.preferences.getBackgroundFile(),
				false, 
				false);
        fileChooser.setDialogTitle(listener.button.getText());
        fileChooser.setFileFilters(new FileNameExtensionFilter[]{ImageFileFilter.imageFilter});
        selectedFiles = fileChooser.showOpenDialog();
		return true;
	}
	
	@Override
	protected final void done() {
        // A null or empty result means nothing was chosen, so the stored background is left
        // unchanged. Any files after the first are ignored.
        if (selectedFiles != null && selectedFiles.length > 0) {
        	// get first nominated file
        	listener.dialog.preferences.setBackgroundFile(selectedFiles[0]);
        }
	}

}
