/*
 * Button listener that hands each click to the dialog's cancel, which saves the remember-choice
 * preference and then disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelAction implements ActionListener {
  private ImportMusicDialog owner;

  /**
   * @param importMusicDialog the dialog to cancel
   */
  CancelAction(ImportMusicDialog importMusicDialog) {
    super();
    owner = importMusicDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.cancel();
  }
}
