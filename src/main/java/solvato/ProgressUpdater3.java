/*
 * Applies one queued progress value to BpmCalculatorDialog's file-count bar on the event thread.
 */
package solvato;

final class ProgressUpdater3
  implements Runnable
{
  private int percent;
  private int count;
  private BpmCalculatorDialog dialog;

  ProgressUpdater3(BpmCalculatorDialog dialog, int percent, int count)
  {
    this.dialog = dialog;
    this.percent = percent;
    this.count = count;
  }

  @Override
  public final void run() {
    // The bar is shown only for more than one track. With total 4 and count 2, it gets value 50
    // and the caption "2/4".
    this.dialog.fileCountBar.setVisible(dialog.total > 1);
    if (this.dialog.total > 1) {
      this.dialog.fileCountBar.setValue(this.percent);
      String progressText = this.dialog.filesAnalyzedFormat.replace("$1", String.valueOf(this.count) + "/" + String.valueOf(this.dialog.total));
      this.dialog.fileCountBar.setString(progressText);
    }
  }
}
