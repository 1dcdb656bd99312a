package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SyncToggleItemListener
  implements ItemListener
{
  private BrowserPanel panel;

  SyncToggleItemListener(BrowserPanel paramBrowserPanel)
  {
    this.panel = paramBrowserPanel;
  }

  @Override
  public final void itemStateChanged(ItemEvent paramItemEvent)
  {
    // Clears syncBox silently afterwards, so the two sync toggles are never left on together.
    MainWindow2.getInstance().showSecondaryOverlay(this.panel.inputsButton.isSelected());

    this.panel.masterButton.setSelectedSilently(false, true);
  }
}
