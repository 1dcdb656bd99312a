/*
 * Applies the combo box's current style to the owner's clock whenever the selection changes, so
 * each choice shows before OK or Cancel.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ClockStyleItemListener implements ItemListener
{
  private ClockSettingsPanel owner;

  ClockStyleItemListener(ClockSettingsPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    ClockStyle style = (ClockStyle) owner.styleComboBox.getSelectedItem();    
    owner.clockPanel.clockLabel.setClockStyle(style);    
  }
}
