/*
 * Forwards any action event to ImageEditorDialog.onChooserHide for the dialog given at
 * construction; the event itself is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooserHideListener implements ActionListener {

  private ImageEditorDialog host;

  ChooserHideListener(ImageEditorDialog host) {
    this.host = host;
  }

  public final void actionPerformed(ActionEvent arg0) {
    ImageEditorDialog.onChooserHide(this.host);
  }
}
