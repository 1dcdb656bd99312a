/*
 * Cancel-button handler for AnalyzingDialog: a click calls the dialog's finish, which marks it
 * finished and disposes the window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnalyzingDialogCancelListener implements ActionListener {
  private AnalyzingDialog dialog;

  AnalyzingDialogCancelListener(AnalyzingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    this.dialog.finish();
  }
}
