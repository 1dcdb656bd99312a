/*
 * Each action from the combo's dropdown button makes the owning ComboBoxUI2 fire
 * "configDialogChanged" with true as the new value.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigDialogActionListener implements ActionListener {

  private ComboBoxUI2 owner;

  ConfigDialogActionListener(ComboBoxUI2 comboBoxUI2) {
    this.owner = comboBoxUI2;
  }

  public final void actionPerformed(ActionEvent arg0) {
    this.owner.firePopupChange(true);
  }
}
