/*
 * A Runnable that, in waitlist mode, has the file archive panel play its group in order, and
 * otherwise removes the files at the stored selection from that panel's widget.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class WaitlistSelectTask implements Runnable {

    private int selection;
    private ActionRegistry origin;

    WaitlistSelectTask(ActionRegistry origin, int selection) {
        this.selection = selection;
    }

    @Override
    public final void run() {
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            FileArchivePanel.getInstance().playGroupInOrder();
        } else {
            FileArchivePanel.getInstance().removeFilesFromWidget(selection);
        }
    }
}
