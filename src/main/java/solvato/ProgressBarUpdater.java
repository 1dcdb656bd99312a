/*
 * Runnable queued by setProgress; it shows the dialog's sub-bar only when there is more than one
 * file, then sets that bar to the given percentage.
 */
package solvato;

final class ProgressBarUpdater implements Runnable {

    private int progress;
    private AnalyzeProgressDialog dialog;
    
    ProgressBarUpdater(AnalyzeProgressDialog dialog, int progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    public final void run() {
        this.dialog.subProgressBar.setVisible(this.dialog.fileCount > 1);
        
        if (this.dialog.fileCount > 1) {
            this.dialog.subProgressBar.setValue(this.progress);
        }
    }
}
