/*
 * Shows an image-filtered open dialog, starting at the current logo file and titled with the
 * button text, then stores the first chosen file as the logo.
 */
package solvato;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

final class LogoFileChooserTask extends SwingWorker {
  private File[] selectedFiles;
  private LogoFileButtonListener listener;

  LogoFileChooserTask(LogoFileButtonListener listener) {
    this.listener = listener;
  }

  protected final Object doInBackground() {
    FileChooserDialog fileChooser = new FileChooserDialog(listener.owner, listener.owner.preferences.getLogoFile(), false, false);
    fileChooser.setDialogTitle(listener.button.getText());
    fileChooser.setFileFilters(new FileNameExtensionFilter[]{ImageFileFilter.imageFilter});
    // Kept in a field because done() runs later on the event thread and reads it there.
    selectedFiles = fileChooser.showOpenDialog();

    return true;
  }

  protected final void done() {
    // A null or empty result leaves the logo preference unchanged, and any files after the first
    // are ignored.
    if (selectedFiles != null && selectedFiles.length > 0) {
      listener.owner.preferences.setLogoFile(selectedFiles[0]);
    }
  }

}
