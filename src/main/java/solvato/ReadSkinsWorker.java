/*
 * Loads the dialog's skins on a background thread, then fills the skin list, records completion in
 * the capture status, stops the spinner, hides the overlay and makes the dialog active again.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class ReadSkinsWorker extends SwingWorker
{
  private CaptureStatus progress;
  private SkinChooserDialog dialog;

  ReadSkinsWorker(SkinChooserDialog dialog, CaptureStatus progress)
  {
    this.dialog = dialog;
    this.progress = progress;
  }

  protected final Object doInBackground()
  {
    this.progress.start("read skins");
    SkinChooserDialog.loadSkins(this.dialog);

    return "Reading Skins";
  }

  @Override
  protected final void done()
  {
    // done runs on the event thread only after doInBackground has returned, so the list is filled
    // from the loaded skins.
    this.dialog.skinList.setListData(this.dialog.skins);
    this.progress.finish("skins readed");
    SkinChooserDialog.updateList(this.dialog);
    this.dialog.progressPanel.stop();
    this.dialog.overlayable.setOverlayVisible(false);
    SkinChooserDialog.setActive(this.dialog, true);
  }
}
