/*
 * Mirrors the "comboboxActivated" property onto the toggle button: true selects it with yellow
 * text, false deselects it with white text.
 */
package solvato;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PopupStateListener implements PropertyChangeListener {

  private ComboBoxUI2 comboUI;

  PopupStateListener(ComboBoxUI2 comboUI) {
    this.comboUI = comboUI;
  }

  public final void propertyChange(PropertyChangeEvent arg0) {
    // Expects a non-null Boolean new value, because the value is cast and then unboxed.
    Boolean popShowing = (Boolean) arg0.getNewValue();
    this.comboUI.toggleButton.setSelected(popShowing);
    if (popShowing) {
      this.comboUI.toggleButton.setForeground(Color.yellow);
    } else {
      this.comboUI.toggleButton.setForeground(Color.white);
    }
  }
}
