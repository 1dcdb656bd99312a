/*
 * Rebuilds frame.files in the background. The directory controls and Start are disabled, and the
 * panel title shows a wait message while the directory is listed with AllSupportedFileFilter.
 * done() then updates the file-count title and enables the controls again.
 */
package solvato;

import javax.swing.SwingWorker;

final class DirectoryScanner extends SwingWorker {
    private MusicCheckerFrame frame;
    
    DirectoryScanner(MusicCheckerFrame frame) {
        this.frame = frame;
    }

    @Override
    protected final Object doInBackground() {
        PanelBorders.setBorderTitle(frame.musicDirPanel, "Scanning Directory, please wait...");
        frame.musicDirField.setEnabled(false);
        frame.chooseButton.setEnabled(false);
        frame.startButton.setEnabled(false);
        frame.files = FileUtils3.listFilesParallel(frame.musicDirectory, new AllSupportedFileFilter(false, false), false);
        return true;
    }

    @Override
    protected final void done() {
        frame.updateFileCountLabel();
        frame.musicDirField.setEnabled(true);
        frame.chooseButton.setEnabled(true);
        frame.startButton.setEnabled(true);
    }
}
