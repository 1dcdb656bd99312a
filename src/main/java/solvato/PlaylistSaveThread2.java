/*
 * Shows a csv playlist save dialog on its own thread. If a file is chosen, it stores the file's
 * directory and exports the panel's settings playlist by the dialog's default extension.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

/**
 * Thread that asks for a file and saves the playlist as csv or m3u.
 */
final class PlaylistSaveThread2 extends Thread
{
  private PlaylistPanel3 panel;

  PlaylistSaveThread2(PlaylistPanel3 playlistPanel)
  {
    super();
    panel = playlistPanel;
  }

  @Override
  public final void run()
  {
    FileChooser chooser = FileDialogFactory.getInstance().createCsvPlaylistDialog();
    chooser.showSaveDialog();
    File file;
    if ((file = chooser.getSelectedFile()) != null) {
      String type = chooser.getDefaultExtension();
      try {
        SystemPreferences.getInstance().setLastSaveDirectory(file);

        // With any other extension nothing is written, even though the directory has already been
        // stored.
        if (type.equals("csv"))
          panel.getSettings().exportCsv(file);
        if (type.equals("m3u"))
          panel.getSettings().exportPlaylist(file);
      } catch (IOException e) {
        // An IOException from either export is only logged.
        panel.logger.log(Level.WARNING, "Error while saving playlist as m3u/csv", e);
      }
    }
  }
}
