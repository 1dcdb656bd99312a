/*
 * Reads tags for each track in a list in the background, updates the archive entry, and waits on
 * the event thread for a broadcast about that track before moving on. Progress goes to a dialog
 * via ProgressDispatcher posted with invokeLater. The loop stops on dialog close or cancel, then
 * fires "task_done".
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public final class Id3TagReader extends SwingWorker
{
  private Logger              log = Logger.getLogger(getClass().getName());
  private ArrayList           tracks;
  ReloadTagsProgressDialog progressDialog;
  /**
   * Tags passed as the first process argument: 0 with a track to display, 1 with a completed
   * count.
   */
  private static int              initialStep = 0;
  private static int              finalStep = 1;
  private int                     trackCount;

  public Id3TagReader(ArrayList tracks)
  {
    this.tracks = tracks;
    if(null != tracks)
    {
      // Stays 0 when the list is null, sizing the dialog for zero tracks.
      trackCount = tracks.size();
    }
    progressDialog = new ReloadTagsProgressDialog(MainWindow2.getInstance(), trackCount);
  }

  protected final Object doInBackground() throws Exception
  {
    log.info("Reading " + trackCount + " ID3-Tags...");

    CaptureStatus cts = new CaptureStatus(true);
    cts.start();

    progressDialog.setVisible(true);
    FileArchive fileArchive = FileArchive.getInstance();

    int i = 1;
    for(Track3 file : (ArrayList<Track3>)tracks)
    {
      if(progressDialog.isFinished() || isCancelled())
        break;

      process(initialStep, file);
      TagManager.getInstance().readTags(file);
      fileArchive.updateTrack(file);
      // invokeAndWait blocks until listeners have handled this track's event, so events arrive in
      // list order.
      SwingUtilities.invokeAndWait(new Id3ReadNotifier(this, file));
      process(finalStep, i);
      i++;
    }
    firePropertyChange("task_done", false, true);
    return true;
  }

  // update progress bar
  protected final void process(Object... path)
  {
    // Every process call is posted to the event thread rather than run here.
    SwingUtilities.invokeLater(new ProgressDispatcher(this, path));
  }

  // Return true if the user sent an stop event by cancelling the progress dialog
  private boolean isStopRequested()
  {
    if(progressDialog.isFinished() || isCancelled())
    {
      return true;
    }
    else
    {
      return false;
    }
  }
}
