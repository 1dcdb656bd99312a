/*
 * A JToggleButton whose updateUI installs a fresh ToggleButtonUI each time the look and feel
 * updates.
 */
package solvato;

import javax.swing.JToggleButton;
import javax.swing.plaf.ButtonUI;

final class ComboToggleButton extends JToggleButton {

  private ComboBoxUI2 owner;

  ComboToggleButton(ComboBoxUI2 owner) {
  }

  @Override
  public final void updateUI() {
    ButtonUI ui = new ToggleButtonUI();
    setUI(ui);
  }
}
