/*
 * Runs on the Swing event thread for KnobLoadTrackHandler. In waitlist mode it plays the file
 * archive's group in order; otherwise it removes files from the widget at the knob index.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class LoadTrackTask2 implements Runnable {
    private KnobLoadTrackHandler owner;
    private int index;

    LoadTrackTask2(final KnobLoadTrackHandler owner, final int index) {
        super();
        this.index = index;
    }

    @Override
    public final void run() {
        // The mode is read when the task runs, not when it was queued.
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            final FileArchivePanel fileArchivePanel = FileArchivePanel.getInstance();
            fileArchivePanel.playGroupInOrder();
        }
        else {
            final FileArchivePanel fileArchivePanel = FileArchivePanel.getInstance();
            fileArchivePanel.removeFilesFromWidget(this.index);
        }
    }
}
