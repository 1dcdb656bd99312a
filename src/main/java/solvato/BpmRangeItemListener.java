/*
 * Item listener for one BPM range check box: selecting it stores that range in SystemPreferences,
 * and deselection events (any state change other than SELECTED, 1) are ignored.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BpmRangeItemListener implements ItemListener
{
  private BpmRange range;
  private BpmPopupMenu owner;

  BpmRangeItemListener(BpmPopupMenu owner, BpmRange range)
  {
    this.range = range;
  }

  public final void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == 1)
      SystemPreferences.getInstance().setBPMRange(this.range);
  }
}
