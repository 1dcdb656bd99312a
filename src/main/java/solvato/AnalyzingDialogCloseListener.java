/*
 * Window handler for AnalyzingDialog: a close request from the window calls finish, exactly as the
 * cancel button does.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AnalyzingDialogCloseListener extends WindowAdapter {
  private AnalyzingDialog dialog;

  AnalyzingDialogCloseListener(AnalyzingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    this.dialog.finish();
  }
}
