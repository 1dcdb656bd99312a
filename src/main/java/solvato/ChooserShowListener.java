/*
 * Forwards any action event to ImageEditorDialog.onChooserShow for the dialog given at
 * construction; the event itself is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooserShowListener implements ActionListener {

  private ImageEditorDialog host;

  ChooserShowListener(ImageEditorDialog host) {
    this.host = host;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    ImageEditorDialog.onChooserShow(this.host);
  }
}
