/*
 * Thread that asks for a target file through the CSV playlist save dialog, pre-filled with the
 * playlist's name, and records the chosen location as the last save directory. It then writes
 * according to the dialog's default extension. "csv" goes through the panel's file-archive export,
 * and "m3u" writes every track of the current table model with PlaylistIO. Any other extension
 * writes nothing, and any exception is logged as a warning.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

//===== PlaylistSaveThread3
final
class PlaylistSaveThread3
extends Thread
{

    private Playlist3 playlist;
    private FileArchivePanel owner;

    PlaylistSaveThread3(FileArchivePanel owner, Playlist3 playlist3)
    {
        this.owner = owner;
        //
        playlist = playlist3;
    }


    public final void run()
    {
    	// Ask user for filename
        FileDialogFactory.getInstance();
        FileChooser chooser = FileDialogFactory.createCsvPlaylistDialog();
        chooser.setSelectedFileName(playlist.getItemName());

        chooser.showSaveDialog();
        File file1;
        if ((file1 = chooser.getSelectedFileWithExtension()) != null)
        {
            // The format is taken from the dialog's default extension, not from the name of the
            // chosen file.
            String extension = chooser.getDefaultExtension();
            try
            {
            	SystemPreferences.getInstance().setLastSaveDirectory(file1);
            	
            	// Save either as CSV ...
                if (extension.equals("csv"))
                {
                	owner.exportFileArchive(file1);
                }
                
                // ... or as M3U
                if (extension.equals("m3u"))
                {
                	ArrayList tracks = owner.getTableModel().getAllTracks();
                    PlaylistIO playlistIo = new PlaylistIO();
                    playlistIo.writePlaylist(tracks, file1, 0);
                }
            } catch (Exception e)
            {
                owner.logger.log(Level.WARNING, "Error while saving playlist as m3u/csv", e);
            }
        }
    }

}
