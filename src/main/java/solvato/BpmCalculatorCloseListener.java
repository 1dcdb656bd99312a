/*
 * Window handler for BpmCalculatorDialog: a close request calls cancelAnalysis, which writes the
 * stop value to the shared buffer and disposes.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class BpmCalculatorCloseListener extends WindowAdapter {
  private BpmCalculatorDialog dialog;

  BpmCalculatorCloseListener(BpmCalculatorDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    this.dialog.cancelAnalysis();
  }
}
