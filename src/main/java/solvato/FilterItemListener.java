package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FilterItemListener
  implements ItemListener
{
  private BrowserPanel panel;

  FilterItemListener(BrowserPanel paramBrowserPanel)
  {
    this.panel = paramBrowserPanel;
  }

  @Override
  public final void itemStateChanged(ItemEvent paramItemEvent)
  {
    // The sidebar follows the checkbox on both selection and deselection.
    MainWindow2.getInstance().setSidebarVisible(this.panel.waveformButton.isSelected());
  }
}
