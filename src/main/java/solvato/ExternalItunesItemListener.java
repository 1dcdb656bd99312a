/*
 * When the toggle becomes selected (state change 1, ItemEvent.SELECTED), switches the browser
 * panel to MAINMODE_EXTERNAL_ITUNES; deselection leaves the mode unchanged.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ExternalItunesItemListener
  implements ItemListener
{
  private BrowserPanel panel;

  ExternalItunesItemListener(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    if (event.getStateChange() == 1)
      this.panel.setMainMode(MainMode.MAINMODE_EXTERNAL_ITUNES);
  }
}
