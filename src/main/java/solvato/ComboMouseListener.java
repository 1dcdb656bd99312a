/*
 * Mouse handling for the combo's toggle button. A right click opens the popup at once and consumes
 * the event. Any other click selects the toggle, moves focus to the combo and, for a
 * ConfigComboBox, marks it activated.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ComboMouseListener extends MouseAdapter {

  private ComboBoxUI2 owner;

  ComboMouseListener(ComboBoxUI2 comboBoxUI2) {
    this.owner = comboBoxUI2;
  }

  @Override
  public final void mouseClicked(MouseEvent arg0) {
    if (SwingUtilities.isRightMouseButton(arg0)) {
      this.owner.showPopupNow();
      arg0.consume();
    } else {
      this.owner.toggleButton.setSelected(true);
      this.owner.getComboBox().requestFocus();

      if (this.owner.getComboBox() instanceof ConfigComboBox) {
        ((ConfigComboBox)this.owner.getComboBox()).setActivated(true);
      }
    }
  }
}
