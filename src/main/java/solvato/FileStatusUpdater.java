/*
 * Runnable that showFileStatus runs on the event dispatch thread; it writes index, count and the
 * track file's name into the dialog's file label using the dialog's messageFormat.
 */
package solvato;

final class FileStatusUpdater implements Runnable {

    private int index;
    private int count;
    private Track3 wrapper;
    private AnalyzeProgressDialog dialog;
    
    FileStatusUpdater(AnalyzeProgressDialog dialog, int index, int count, Track3 wrapper) {
        this.dialog = dialog;
        this.index = index;
        this.count = count;
        this.wrapper = wrapper;
    }

    public final void run() {
        this.dialog.fileLabel.setText(
            String.format(this.dialog.messageFormat, this.index,
            this.count, this.wrapper.getFile().getName()));
    }
}
