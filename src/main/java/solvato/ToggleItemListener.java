/*
 * Item listener that sends the pfl button's current selection to the controller as the state of
 * pflStroke on every select or deselect, reading the button itself rather than the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ToggleItemListener implements ItemListener {

  private Synq2000Controller owner;

  ToggleItemListener(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void itemStateChanged(ItemEvent itemevent) {
    owner.sendButtonState(owner.pflStroke, owner.pflButton.isSelected());
  }
}
