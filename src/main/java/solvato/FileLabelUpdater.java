/*
 * Updates BpmCalculatorDialog's directory and file labels on the event thread after showFile posts
 * it through invokeAndWait. It reads the dialog's package-visible labels and texts when it runs.
 * The directory label changes only for an existing parent directory, while the file label always
 * gets the file name.
 */
package solvato;

import java.io.File;

final class FileLabelUpdater implements Runnable {
  private File parentDir;
  private Track3 track;
  private BpmCalculatorDialog dialog;

  FileLabelUpdater(BpmCalculatorDialog dialog, File dir, Track3 track) {
    this.dialog = dialog;
    this.parentDir = dir;
    this.track = track;
  }

  @Override
  public final void run() {
    if (this.parentDir.isDirectory()) {
      this.dialog.dirLabel.setText(this.dialog.analyzingDirText.concat(" ").concat(this.parentDir.getAbsolutePath()));
      this.dialog.dirLabel.setToolTipText(this.dialog.dirLabel.getText());
    }
    this.dialog.fileLabel.setText(this.dialog.analyzingFileText.concat(" ").concat(this.track.getFile().getName()));
    this.dialog.fileLabel.setToolTipText(this.dialog.fileLabel.getText());
  }
}
