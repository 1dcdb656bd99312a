/*
 * Fills the chooser's loading panel with the playlist list once the library loads, and ties the
 * import button's enabled state to that outcome.
 */
package solvato;

import javax.swing.JList;

final class PlaylistListPanel extends LoadingPanel {

    private ITunesPlaylistChooserDialog dialog;

    PlaylistListPanel(ITunesPlaylistChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected final void load() {
        // Automatically fills this panel with loaded library
        boolean loaded = this.dialog.loadLibrary();
        if (loaded) {
            // The list is stored on the dialog first, since getSelectedPlaylists and the select
            // links read that field.
            this.dialog.playlistList = this.dialog.createPlaylistList();
            this.dialog.playlistList.setAlignmentX(JList.LEFT_ALIGNMENT);
            this.add(new AutoScrollPane(this.dialog.playlistList));
            this.dialog.importButton.setEnabled(true);
        } else {
            this.dialog.importButton.setEnabled(false);
        }
    }
}
