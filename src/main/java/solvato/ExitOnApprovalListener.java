/*
 * Waits for the chooser's approval property change, then prints the checked playlists through
 * DebugPrinter and ends the JVM with status zero.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

final class ExitOnApprovalListener implements PropertyChangeListener {

    private ITunesPlaylistChooserDialog dialog;

    ExitOnApprovalListener(ITunesPlaylistChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        // Other names, including the many bound properties a JPanel fires itself, are ignored.
        if (event.getPropertyName().equals(ITunesPlaylistChooserDialog.APPROVED_PROPERTY)) {
            Vector selection = this.dialog.getSelectedPlaylists();
            DebugPrinter.printCollection("playlists", selection);
            System.exit(0);
        }
    }
}
