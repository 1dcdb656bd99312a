/*
 * A Swing action tied to one FileRenamer dialog. On each trigger it first calls saveChanges and
 * then disposes the dialog, so the changes are stored before the window closes.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ClosePlayerDialogAction extends AbstractAction {
  private FileRenamer dialog;

  ClosePlayerDialogAction(FileRenamer renamerDialog) {
    this.dialog = renamerDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.dialog.saveChanges();
    this.dialog.dispose();
  }
}
