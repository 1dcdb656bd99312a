package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>Title: ProgressTimerListener</p>
 */
final class ProgressTimerListener implements ActionListener
{
  /**
   * Container object
   */
  private ProgressDialog2 dialog;

  /**
   * Create a new listener
   *
   * @param dialog ProgressDialog2
   */
  ProgressTimerListener(ProgressDialog2 dialog)
  {
    this.dialog = dialog;
  }

  /**
   * Broadcast in the event dispatch thread after the <code>Timer</code> fires.
   *
   * @param actionEvent <code>ActionEvent</code>
   */
  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    // Showing is skipped if the task finished before the delay ran out, so short tasks never open
    // the dialog.
    if (!dialog.finished)
    {
      dialog.setVisible(true);
    }
  }
}
