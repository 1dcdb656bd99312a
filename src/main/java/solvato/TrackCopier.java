/*
 * Copies tracks into an export folder while a progress dialog shows the progress. The constructor
 * gathers the files, prepares the dialog's message, cancel text and headline task, and selects at
 * most five files. Listener and cancel task are wired to the copy task before it starts.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;

public final class TrackCopier
{
public TrackCopier()
{
  File inDir = new File("/Volumes/Mac 10.6/Users/Shared/DJ Musik/CountryTramp in Sebnitz 2010/");
  ArrayList<File> files = FileUtils3.collectFiles(inDir, new TrackFileFilter(this), true);
  File outDir = new File("/Users/user/Desktop/exported/");
  ProgressDialog progressDialog = new ProgressDialog();
  progressDialog.setMessageHtml(String.format("Kopieren von %d Tracks nach \"<a href=\"cmd:headlineTask()\">%s</a>\"", files.size(), outDir.getName()));
  progressDialog.setDetail("Kopieren stoppen", "Stopping...");
  progressDialog.setHeadlineTask(new OutputDirOpener(this, outDir));
  CaptureStatus capture = new CaptureStatus(false);
  File[] sourceFiles = new File[5];
  int i = 0;
  // take at most the first five files
  for (File file : files) {
    sourceFiles[i] = file;
    i++;
    // Example: after the fifth file i is 5, which exceeds 4, so the loop stops. With only three
    // files, slots 3 and 4 stay null.
    if (i > sourceFiles.length-1) {
      break;
    }
  }
  final FileCopyTask copier = new FileCopyTask(sourceFiles, outDir);
  // The listener is attached and the cancel task set before start, so early progress events reach
  // the dialog and cancelling works from the start.
  copier.addProgressListener(new CopyProgressListener(this, progressDialog));
  progressDialog.setCancelTask(new CopyStarter(this, copier));
  progressDialog.setVisible(true);
  capture.begin();
  copier.start();
}

private static void launch()
{
  new TrackCopier();
}
}
