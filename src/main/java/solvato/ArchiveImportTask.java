/*
 * Background task that replaces the file archive with a backup while keeping four of the current
 * archive properties. It reads those properties, saves and closes the archive, restores the
 * backup, flushes, and reloads the playlist views. It then writes back each property that was
 * present, saves, flushes and reloads again. If drive renaming was set up through the setters
 * before execution, device names in file and group paths are changed from oldDrive to newDrive.
 * The result is true only if the restore and any renames all succeeded.
 */
package solvato;

import java.io.File;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public final class ArchiveImportTask extends SwingWorker {
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private File file;
    /**
     * Set together with oldDrive and newDrive before execute; the setters do nothing once
     * doInBackground has read them.
     */
    private boolean renameDrives;
    private String oldDrive;
    private String newDrive;
    private FileArchive database;

    private boolean getRenameDrives() {
        return this.renameDrives;
    }

    public final void setRenameDrives(boolean renameDrives) {
        this.renameDrives = renameDrives;
    }

    private String getOldDrive() {
        return this.oldDrive;
    }

    public final void setOldDrive(String oldDrive) {
        this.oldDrive = oldDrive;
    }

    private String getNewDrive() {
        return this.newDrive;
    }

    public final void setNewDrive(String newDrive) {
        this.newDrive = newDrive;
    }

    public ArchiveImportTask(File file) {
        this.file = file;
        this.database = FileArchive.getInstance();
    }

    protected final Object doInBackground() {
        this.logger.info("Importing FileArchive...");
        // These are read before the restore so the values held now can be written back afterwards;
        // a null value means the property was absent, and it is then left as the backup has it.
        String dkValue = this.database.getProperty("dk", false);
        String ikValue = this.database.getProperty("ik", false);
        String itValue = this.database.getProperty("it", false);
        String ucValue = this.database.getProperty("uc", false);
        this.database.saveAndClose();
        // The non-short-circuit & leaves success equal to the restore result; a failed restore is
        // logged, but every step below still runs.
        boolean success = true & FileArchive.restoreBackup(this.file);
        if (!success) {
            this.logger.warning("Importing filearchive failed.");
        }

        this.database.flush();
        DualSoundPlayer.getInstance().getPlayer1().getPlaylistView().getTableModel().reload();
        DualSoundPlayer.getInstance().getPlayer2().getPlaylistView().getTableModel().reload();
        PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getGroupModel().reload();
        PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getTableModel().reload();
        if (dkValue != null) {
            this.database.setProperty("dk", dkValue, false);
        }

        if (ikValue != null) {
            this.database.setProperty("ik", ikValue, false);
        }

        if (itValue != null) {
            this.database.setProperty("it", itValue, false);
        }

        if (ucValue != null) {
            this.database.setProperty("uc", ucValue, false);
        }

        // A second save, flush and reload store the re-applied properties and refresh the views
        // against them.
        this.database.saveAndClose();
        this.database.flush();
        DualSoundPlayer.getInstance().getPlayer1().getPlaylistView().getTableModel().reload();
        DualSoundPlayer.getInstance().getPlayer2().getPlaylistView().getTableModel().reload();
        PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getGroupModel().reload();
        PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getTableModel().reload();
        boolean renamed;
        if (this.renameDrives) {
            if (!(renamed = this.database.renameFileDevice(this.oldDrive, this.newDrive))) {
                this.logger.warning("Failed renaming device letters of file paths after importing filearchive");
            }

            // Each rename is tried even if the restore or the other rename failed; &= can only
            // lower success, so true needs every step to succeed.
            success &= renamed;
            if (!(renamed = this.database.renameGroupDevice(this.oldDrive, this.newDrive))) {
                this.logger.warning("Failed renaming device letters of group paths after importing filearchive");
            }

            success &= renamed;
        }

        return success;
    }

    /**
     * done runs on the event dispatch thread after doInBackground returns, so the group tree is
     * reloaded and redrawn there before task_done is fired.
     */
    protected final void done() {
        FileArchivePanel.getInstance().getGroupTree().reloadGroups();
        FileArchivePanel.getInstance().getGroupTree().refreshView();
        this.firePropertyChange("task_done", false, true);
    }
}
