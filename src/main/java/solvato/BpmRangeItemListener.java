package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BpmRangeItemListener implements ItemListener
{
  private BpmRange range;
  private BpmPopupMenu owner;

  BpmRangeItemListener(BpmPopupMenu paramBpmPopupMenu, BpmRange paramBpmRange)
  {
    this.range = paramBpmRange;
  }

  public final void itemStateChanged(ItemEvent paramItemEvent) {
    // Value 1 is ItemEvent.SELECTED; unchecking an item leaves the stored range unchanged.
    if (paramItemEvent.getStateChange() == 1)
      SystemPreferences.getInstance().setBPMRange(this.range);
  }
}
