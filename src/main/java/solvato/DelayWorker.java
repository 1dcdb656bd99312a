/*
 * Background task that waits three seconds off the event thread, then sets the status of its
 * TaskDialog to Finished.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

public final
class DelayWorker extends SwingWorker {
    private TaskDialog dialog;

    public DelayWorker(final TaskDialog dialog) {
        super();
        this.dialog = dialog;
    }


    protected final
    Object doInBackground()
            throws Exception {
        Thread.sleep(3000);
        return true;
    }

    /**
     * SwingWorker runs done on the event thread after doInBackground ends, so the dialog is
     * updated on the Swing thread.
     */
    @Override
    protected final
    void done() {
        System.out.println("finfished. show message");
        dialog.setStatus("Finished");
    }
}
