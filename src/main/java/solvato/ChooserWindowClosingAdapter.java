package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Set closing behavior to cancel button closure
final class ChooserWindowClosingAdapter extends WindowAdapter {

    private ITunesPlaylistChooserDialog dialog;

    ChooserWindowClosingAdapter(ITunesPlaylistChooserDialog dialog) {
        this.dialog = dialog;
    }

    // User closed window directly via 'X' button
    @Override
    public final void windowClosing(WindowEvent e) {
        // Closing via the window frame takes the cancel path: the frame is disposed without firing
        // APPROVED_PROPERTY.
        this.dialog.closeDialog();
    }
}
