/*
 * Loads the library off the event thread, then updates the import dialog with the result or an
 * error message.
 */
package solvato;

import javax.swing.JOptionPane;

import org.jdesktop.swingworker.SwingWorker;

final class ProcessingWorker extends SwingWorker {
    private ImportDialog dialog;

    ProcessingWorker(ImportDialog dialog) {
        super();
        this.dialog = dialog;
    }

    protected final Object doInBackground() throws Exception {
        // The loader runs on its own minimum-priority thread. join makes doInBackground wait for
        // it, so done sees the finished import.
        Thread task = new Thread(new LibraryLoaderTask(this.dialog));
        task.setPriority(1);
        task.start();
        task.join();
        return Boolean.valueOf(true);
    }

    protected final void done() {
        if(this.dialog.importer.isSuccessful()) {
            ImportDialog.onLibraryLoaded(this.dialog);
            this.dialog.trackCount = this.dialog.libraryData.selectedItems.size();
            // Both placeholders become the track count; for example, "$numTracks tracks" with 42
            // tracks gives "42 tracks".
            String text = this.dialog.countPattern.replace("$length", "" + this.dialog.trackCount);
            text = text.replace("$numTracks", "" + this.dialog.trackCount);
            this.dialog.countLabel.setText(text);
            this.dialog.countLabel.setPreferredSize(this.dialog.countLabel.getPreferredSize());
            this.dialog.libraryScanner.setSelectedIndex(0);
            this.dialog.loadingPanel.setEnabled(true);
        }
        else {
            int errorCode = this.dialog.importer.getErrorCode();
            // Error code 1 shows the unrecognised-format message, and every other code shows the
            // no-iTunes message.
            if(errorCode == 1) {
                String message = this.dialog.unrecognizedFormatMessage;
                JOptionPane.showMessageDialog(this.dialog.dialog, ((Object)message));
            }
            else {
                String message = this.dialog.noItunesMessage;
                JOptionPane.showMessageDialog(this.dialog.dialog, ((Object)message));
            }
        }
        // Runs on both paths, so the loading indicator always stops.
        this.dialog.loadingPanel.setLoading(false);
        this.dialog.table.packAll();
    }
}
