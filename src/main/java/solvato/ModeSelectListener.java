/*
 * Item listener that switches the controller to MIDI mode 2 when its item becomes selected (state
 * change 1, ItemEvent.SELECTED); deselection is ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ModeSelectListener implements ItemListener {

  private Synq2000Controller owner;

  ModeSelectListener(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void itemStateChanged(ItemEvent itemevent) {
    if (itemevent.getStateChange() == 1) {
      owner.setMidiMode(2);
    }
  }
}
