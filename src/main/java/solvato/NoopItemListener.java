/*
 * An item listener on the combo that reads each event's state change and does nothing with it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NoopItemListener implements ItemListener {

  private ComboBoxUI2 owner;

  NoopItemListener(ComboBoxUI2 owner_) {
  }

  public final void itemStateChanged(ItemEvent itemevent) {
    itemevent.getStateChange();
  }
}
