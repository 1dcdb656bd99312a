/*
 * Asks for a target file on its own thread and exports the owner's storage there. The format
 * follows the chooser's default extension: csv goes through exportCsv, m3u through exportPlaylist,
 * and any other extension writes nothing. A cancelled dialog does nothing, and an IOException is
 * logged through the owner's logger.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

final class PlaylistSaveThread extends Thread {

    private PlaylistPanel2 owner ;

    PlaylistSaveThread(final PlaylistPanel2 owner) {
        super() ;
        this.owner = owner ;
    }

    @Override
    public final void run() {
        FileDialogFactory.getInstance() ;
        FileChooser chooser = FileDialogFactory.createCsvPlaylistDialog() ;
        chooser.showSaveDialog() ;
        File file = chooser.getSelectedFileWithExtension() ;
        if (file != null) {
            String fileType = chooser.getDefaultExtension() ;
            try {
                SystemPreferences.getInstance().setLastSaveDirectory(file) ;
                // The cast holds because the panel creates its storage as a Playlist2.
                if (fileType.equals("csv")) {
                    ((Playlist2) (owner.getStorage())).exportCsv(file) ;
                } else if (fileType.equals("m3u")) {
                    (owner.getStorage()).exportPlaylist(file) ;
                }
            } catch (IOException e) {
                owner.logger.log(Level.WARNING, "Error while saving playlist as m3u/csv", e) ;
            }
        }
    }

}
