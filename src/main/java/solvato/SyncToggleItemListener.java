/*
 * Shows the secondary overlay while the inputs button is selected, then deselects the master
 * button with setSelectedSilently so only one of the two stays on.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SyncToggleItemListener
  implements ItemListener
{
  private BrowserPanel panel;

  SyncToggleItemListener(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    MainWindow2.getInstance().showSecondaryOverlay(this.panel.inputsButton.isSelected());

    this.panel.masterButton.setSelectedSilently(false, true);
  }
}
