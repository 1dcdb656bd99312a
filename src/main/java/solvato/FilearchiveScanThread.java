/*
 * Shows the archive file chooser on a background thread, then hands the chooser to
 * ScanDoneRunnable on the event thread to update the importer panel.
 */
package solvato;

import java.io.File;

import javax.swing.SwingUtilities;

final class FilearchiveScanThread extends Thread {

  //--- Fields ---
  final FilearchiveImporterPanel panel;

  // ------------
  // Constructor
  // ------------
  FilearchiveScanThread(FilearchiveImporterPanel panel) {
    super();
    this.panel=panel;
  }

  @Override
  public void run() {
    // Open file dialog
    File file = new File(panel.fileField.getText());

    FileChooser fd	= FileDialogFactory.getInstance().createImportDialog(panel.dialog, file);

    fd.showOpenDialog();

    // Update panel in EDT
    ScanDoneRunnable scanDoneRunnable = new ScanDoneRunnable(this,fd);
    // The panel's components are updated through invokeLater so the changes happen on the event
    // thread.
    SwingUtilities.invokeLater(scanDoneRunnable);
  }

}	// CLASS END
