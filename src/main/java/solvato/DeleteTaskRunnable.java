/*
 * Background worker that deletes the files of the table's selected tracks, asking for confirmation
 * per file unless the user picks Delete All. Each deleted track is removed from the table and from
 * one of the owner's playlist views and from the file archive, which is then persisted once. When
 * the worker finishes, done refreshes the table and the archive panel.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import javax.swing.JFrame;

import org.jdesktop.swingworker.SwingWorker;

final class DeleteTaskRunnable extends SwingWorker
{

    private PlayListTable table;

    DeleteTaskRunnable(PlayListTable table)
    {
        this.table = table;
    }

    protected final Object doInBackground()
    {
        String title = table.localizer.getString("general/dialogs/delete_file_confirmation/title");
        String message = table.localizer.getString("general/dialogs/delete_file_confirmation/message");
        String errorTitle = table.localizer.getString("general/dialogs/delete_file_error/title");
        String errorMessage = table.localizer.getString("general/dialogs/delete_file_error/message");
        String deleteOne = table.localizer.getString("general/dialogs/delete_file_confirmation/delete");
        String deleteAll = table.localizer.getString("general/dialogs/delete_file_confirmation/delete_all");
        String cancel = table.localizer.getString("general/dialogs/delete_file_confirmation/cancel");
        // The localizer may return null or an empty string for button labels, so English fallbacks
        // keep the dialog buttons readable.
        if (deleteOne == null || deleteOne.length() <= 0)
        {
            deleteOne = "Delete";
        }
        if (deleteAll == null || deleteAll.length() <= 0)
        {
            deleteAll = "Delete All";
        }
        if (cancel == null || cancel.length() <= 0)
        {
            cancel = "Cancel";
        }
        try
        {
            // The selection is copied into an array once, so later table changes inside the loop
            // do not alter which tracks are processed.
            Track[] tracks = (Track[]) table.getSelectedTracks().toArray(new Track[0]);
            boolean deleteAllFlag = false;
            int retVal = 0;
            String[] options;
            // Delete All is offered only for several tracks, so the options are either [delete,
            // delete all, cancel] or [delete, cancel]; cancel is always the last index.
            if (tracks.length > 1)
            {
                options = new String[]
                        {
                                deleteOne, deleteAll, cancel
                        };
            } else
            {
                options = new String[]
                        {
                                deleteOne, cancel
                        };
            }
            for (Track track : tracks)
            {
                if (!deleteAllFlag)
                {
                    // A negative result (dialog closed) or the last index (cancel) ends the loop;
                    // tracks already deleted stay deleted. With three options, 2 cancels; with two
                    // options, 1 cancels.
                    if ((retVal = DialogUtil.showOptionDialog(JFrame.getFrames()[0],
                            String.format(message, new Object[]
                                    {
                                            track.getPath()
                                    }),
                            title, 0, 3, null, options, options[0])) < 0
                            || retVal >= options.length - 1)
                    {
                        break;
                    }
                    // Only a result of 1 with three options (Delete All) gets here above zero,
                    // which suppresses the dialog for all remaining tracks.
                    deleteAllFlag = retVal > 0;
                }
                // The user's delete-to-trash preference is passed to the delete call for each
                // file.
                boolean deleted = DesktopUtils.deleteFile(track.getFile(),
                        SystemPreferences.getInstance().isDeleteFilesToTrash());
                if (!deleted)
                {
                    table.log.info(new StringBuilder("Delete file ").append(track.getPath()).append(" -> ERROR.")
                            .toString());
                    DialogUtil.showError(String.format(errorMessage, new Object[]
                            {
                                    track.getPath()
                            }), errorTitle, 0);
                } else
                {
                    table.log.info(new StringBuilder("Delete file ").append(track.getPath()).append(" -> OK.")
                            .toString());

                    // The player index is read before loadSingleTrack runs; index 2 removes the
                    // track from the owner's left panel view, any other from the right panel view.
                    int PlayerIndex = table.playList.getPlayerIndex();
                    table.loadSingleTrack(track, false);
                    if (PlayerIndex == 2)
                    {
                        table.deck.getOwner().getLeftPanel().getPlaylistView().getModel().removeTrack(track);
                    } else
                    {
                        table.deck.getOwner().getRightPanel().getPlaylistView().getModel().removeTrack(track);
                    }

                    FileArchive.getInstance().removeFromArchive(track);
                }
            }
            // Persisting happens once after the loop, also when the user cancelled part way, but
            // not if an exception escaped the loop.
            FileArchive.getInstance().persist();
        } catch (Throwable t)
        {
            table.log.log(Level.WARNING, "", t);
        }
        return Boolean.valueOf(true);
    }

    /**
     * Runs after doInBackground returns, to bring the table and the archive panel in line with the
     * deletions.
     */
    protected final void done()
    {
        table.refresh();
        FileArchivePanel.getInstance().refreshView(new Runnable[0]);
    }
}
