/*
 * Button listener that hands each click to the dialog's ok, which closes the dialog and then
 * imports the path in its path field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportAction implements ActionListener {
  private ImportMusicDialog owner;

  /**
   * @param importMusicDialog the dialog to confirm
   */
  ImportAction(ImportMusicDialog importMusicDialog) {
    super();
    owner = importMusicDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.ok();
  }
}
