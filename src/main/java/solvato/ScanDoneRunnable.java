/*
 * Runs on the event thread after the chooser closes: it passes any chosen file to the panel and
 * brings the dialog to the front.
 */
package solvato;

import java.io.File;

final class ScanDoneRunnable implements Runnable   {

  private FilearchiveScanThread scanThread;
  private FileChooser result;


  // ------------
  // Constructor
  // ------------
  ScanDoneRunnable(FilearchiveScanThread scanThread, FileChooser result) {
      this.scanThread=scanThread;
      this.result=result;
   }



  @Override
  public void run() {
      File file = result.getSelectedFile();

      // A null selection leaves the panel's current file unchanged.
      if(file != null) {
        scanThread.panel.setFile(file);
      }

      // Brings the importer dialog back to the front after the chooser.
      if(scanThread.panel.dialog != null) {
        scanThread.panel.dialog.toFront();
      }
    }

}	// CLASS END
