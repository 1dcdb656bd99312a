/*
 * The combo box's arrow button, painted by an IconButtonUI as a 12 by 8 triangle with down set, in
 * the owner's background colour and a light grey rollover. The constructor calls updateUI again
 * once the owner is stored. The owner's background is read only when the UI is built, so a later
 * colour change shows only after another updateUI.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

final class ComboArrowButton extends JButton {

  private ComboBoxUI2 owner;

  ComboArrowButton(ComboBoxUI2 owner) {
    this.owner = owner;
    updateUI();
  }

  @Override
  public final void updateUI() {
    // the super constructor calls this before the owner is set
    if (this.owner == null) {
      return;
    }
    ButtonUI ui = new IconButtonUI(true, new Dimension(12, 8),
        this.owner.background, new Color(0xBBBBBB), 1);
    setUI(ui);
  }
}
