/*
 * Background task that fetches the files of a file archive playlist through
 * FileArchive.getGroupFiles. It then reports completion by setting progress to 100 and firing a
 * task_done change from false to true. The constructor picks up the FileArchive, FileArchivePanel
 * and ITunesLibrary singletons. When playlist is null the file lookup is skipped but completion is
 * still reported.
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Exports a file archive playlist as an iTunes playlist.
 */
public final class PlaylistExportTask extends SwingWorker
{
  private Logger log = Logger.getLogger(this.getClass().getName());
  
  private FileArchive trackSource;
  private FileArchivePanel preferences;
  private String taskName;
  private Playlist3 playlist;

  private static int FIRST_STEP = 1;
  private static int SECOND_STEP = 2;
  private static int THIRD_STEP = 3;
  private ITunesLibrary libraryManager;
  
  private PlaylistExportTask(String pName, Playlist3 pPlaylist)
  {
    playlist = pPlaylist;
    trackSource = FileArchive.getInstance();
    preferences = FileArchivePanel.getInstance();
    libraryManager = ITunesLibrary.getInstance();
  }
  
  @Override
  protected final Object doInBackground()
  {
	log.info("Export FA as iTunes Playlist...");
    
    if(playlist != null)
    {
      ArrayList files = trackSource.getGroupFiles(playlist, true);
      
      for(Object currentObject : files)
      {
      	
      }
    }
    // Listeners waiting for 100 percent or for task_done get both even when no playlist was given.
    setProgress(100);
    firePropertyChange("task_done", false, true);
    return 1;
  }
}
