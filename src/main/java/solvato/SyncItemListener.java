/*
 * Shows the primary overlay while the master button is selected, then deselects the inputs button
 * with setSelectedSilently so only one of the two stays on.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SyncItemListener implements ItemListener
{
  private BrowserPanel panel;

  SyncItemListener(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    MainWindow2.getInstance().showPrimaryOverlay(this.panel.masterButton.isSelected());

    this.panel.inputsButton.setSelectedSilently(false, true);
  }
}
