/*
 * Cancel-button handler for BpmCalculatorDialog: a click calls cancelAnalysis, which writes the
 * stop value to the shared buffer and closes the window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BpmCancelListener implements ActionListener {
  private BpmCalculatorDialog dialog;

  BpmCancelListener(BpmCalculatorDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.dialog.cancelAnalysis();
  }
}
