/*
 * Opens the owning combo's popup immediately whenever the arrow button fires an action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupActionListener2 implements ActionListener {

  private ComboBoxUI2 owner;

  PopupActionListener2(ComboBoxUI2 comboBoxUI2) {
    this.owner = comboBoxUI2;
  }

  public final void actionPerformed(ActionEvent arg0) {
    this.owner.showPopupNow();
  }
}
