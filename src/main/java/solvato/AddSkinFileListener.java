/*
 * Forwards a button action to the skin chooser dialog, which adds a skin file into its own body
 * panel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddSkinFileListener
  implements ActionListener
{
  private SkinChooserDialog dialog;

  AddSkinFileListener(SkinChooserDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    this.dialog.addSkinFile(this.dialog.bodyPanel);
  }
}
