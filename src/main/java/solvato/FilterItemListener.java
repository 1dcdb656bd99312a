/*
 * On every item change, shows the main window's sidebar while the panel's waveform button is
 * selected and hides it otherwise.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FilterItemListener
  implements ItemListener
{
  private BrowserPanel panel;

  FilterItemListener(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    MainWindow2.getInstance().setSidebarVisible(this.panel.waveformButton.isSelected());
  }
}
