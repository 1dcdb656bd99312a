/*
 * Background task that writes the file archive into a zip in the chosen directory. It saves and
 * closes the archive, zips the backup directory, records the directory as the last save location
 * and flushes. It then reloads the two player playlists, the waitlist groups and the wish list so
 * those views read the archive again.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public final class ArchiveExportTask extends SwingWorker {
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private File exportDir;
    private FileArchive database;

    public ArchiveExportTask(File exportDir) {
        this.exportDir = exportDir;
        this.database = FileArchive.getInstance();
    }

    protected final Object doInBackground() {
        this.logger.info("Exporting FileArchive...");
        // Saving and closing comes before zipping, so the zip is made after the last save.
        this.database.saveAndClose();
        FileArchive.zipBackupDirectory(this.exportDir);
        SystemPreferences.getInstance().setLastSaveDirectory(this.exportDir);
        this.database.flush();
        DualSoundPlayer.getInstance().getPlayer1().getPlaylistView().getTableModel().reload();
        DualSoundPlayer.getInstance().getPlayer2().getPlaylistView().getTableModel().reload();
        PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getGroupModel().reload();
        PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getTableModel().reload();
        // Listeners waiting on task_done are told from the background thread, before the returned
        // message becomes the task's result.
        this.firePropertyChange("task_done", false, true);
        return "FileArchive exported!";
    }
}
