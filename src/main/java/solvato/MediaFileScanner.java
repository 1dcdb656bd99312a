/*
 * Collects supported media files under a chosen root in the background, walking subdirectories
 * when recursive is set and otherwise listing only the root's direct children. A shortcut root is
 * resolved first, and hidden-directory checks are turned off when the root is a filesystem root.
 * Directory and file counts reach the dialog through publish, at most once per 100 ms. Cancelling
 * sets files to null so getFiles reports no result, and done closes the dialog.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.jdesktop.swingworker.SwingWorker;

public final class MediaFileScanner extends SwingWorker
{
  private Logger  log = Logger.getLogger(getClass().getName());
  /**
   * Stays null until a scan fills it and is set back to null on cancel.
   */
  public ArrayList files = null;
  private File          root;
  private boolean       recursive;
  private boolean       includeHidden;
  private HardDiskScanDialog progressDialog;
  private int     fileCount = 0;
  private int     dirCount = 0;
  private long    lastPublishTime;

  public MediaFileScanner(JFrame parent, File root, boolean recursive, boolean includeHidden)
  {
    this.root = root;
    this.recursive = recursive;
    this.includeHidden = includeHidden;
    progressDialog = new HardDiskScanDialog(parent, null);
  }

  protected final Object doInBackground()
  {
    log.info("Scanning harddisk for media files...");

    // Moves progress off zero at the start, before any directory is read.
    setProgress(1);

    // nothing to scan
    if(null == root)
      return "Scanning harddisk done.";

    progressDialog.setVisible(true);

    // Follow shortcut if any
    root = FileUtils3.resolveShortcut(root);
    // Skip checking if directory is hidden if a root disk was selected
    boolean hiddenCheck = !Arrays.asList(File.listRoots()).contains(root);

    if(recursive)
    {
      AllSupportedFileFilter filter = new AllSupportedFileFilter(true, includeHidden, hiddenCheck);
      files = new ArrayList();
      // The only call passes sorted as false, so entries keep the order listFiles returns.
      scanDirectory(files, root, filter, false);
    }
    else
    {
      AllSupportedFileFilter filter = new AllSupportedFileFilter(false, includeHidden, hiddenCheck);

      // Include files in root directory in the list
      File[] carr = root.listFiles(filter);
      files = new ArrayList(carr.length);

      for(File file : carr)
      {
        files.add(file);
      }
    }

    return "Scanning harddisk done.";
  }

  @Override
  protected final void done()
  {
    // Runs after doInBackground finishes or is cancelled, so the dialog is closed on every path.
    progressDialog.dispose();
  }

  protected final void process(Object... path)
  {
    // Each argument is type-checked, so a short or mixed path updates only the counts present.
    if(path.length > 0 && path[0] instanceof Integer)
    {
      progressDialog.setDirsScanned(((Integer)path[0]).intValue());
    }
    if(path.length > 1 && path[1] instanceof Integer)
    {
      progressDialog.setFilesFound(((Integer)path[1]).intValue());
    }
  }

  public final ArrayList getFiles()
  {
    return files;
  }

  private void scanDirectory(ArrayList al, File directory, FileFilter filter, boolean sorted)
  {
    // Checked on entry to each directory, so after a cancel every later subdirectory call returns
    // at once.
    if(progressDialog.isCancelled() || isCancelled())
    {
      files = null;
      return;
    }

    // dirCount counts every readable directory entered, the root included.
    if(directory.isDirectory() && directory.canRead() && directory.exists())
    {
      dirCount++;
      File arr[] = directory.listFiles(filter);

      if(null == arr)
      {
        // directory could not be listed
        return;
      }

      if(sorted)
        Arrays.sort(arr);

      for(int i = 0; i < arr.length; i++)
      {
        if(arr[i].isFile())
        {
          try
          {
            al.add(arr[i]);
            fileCount++;
            publishProgress();
          }
          catch(Exception ex)
          {
          }
        }
        else
        {
          // Entries that are not files are scanned recursively with the same filter.
          scanDirectory(al, arr[i], filter, sorted);
        }
      }
      publishProgress();
    }
  }

  private void publishProgress()
  {
    long ctm = System.currentTimeMillis();
    // lastPublishTime starts at 0, so the first call always publishes; calls within 100 ms of the
    // last publish are dropped.
    boolean shouldPublishProgress = ((ctm - lastPublishTime) > 100L);

    // publish only if enough time has passed since the last update
    if(shouldPublishProgress)
    {
      publish(dirCount, fileCount);
      lastPublishTime = ctm;
    }
  }

  // Return true if the user sent an stop event by cancelling the progress dialog
  private boolean isStopRequested()
  {
    if(progressDialog.isCancelled() || isCancelled())
      return true;
    return false;
  }
}
