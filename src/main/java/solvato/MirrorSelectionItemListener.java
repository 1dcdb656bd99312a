package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MirrorSelectionItemListener
  implements ItemListener
{
  private BrowserPanel panel;

  MirrorSelectionItemListener(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    // The arrow keeps the archive button's state. Uses plain setSelected, where
    // MainModeItemListener uses setSelectedSilently on the same box.
    this.panel.archiveArrowButton.setSelected(this.panel.archiveButton.isSelected());
  }
}
