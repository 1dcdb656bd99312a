/*
 * Item listener that copies the vinyl-mode checkbox's selection onto the controller's vinyl/CD
 * light on every state change.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ToggleStrokeListener implements ItemListener {
  private VestaxVci100Controller2 owner;

  ToggleStrokeListener(VestaxVci100Controller2 owner) {
    this.owner = owner;
  }

  @Override
  public final void itemStateChanged(ItemEvent itemEvent) {
    this.owner.sendButtonState(this.owner.vinylCdStroke, this.owner.vinylModeCheckBox.isSelected());
  }
}
