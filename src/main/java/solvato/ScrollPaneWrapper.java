/*
 * ListItemPanel that wraps a view for MidiPanel and clears its border again each time the look and
 * feel is reapplied.
 */
package solvato;

import java.awt.Component;

final class ScrollPaneWrapper extends ListItemPanel
{
  private MidiPanel midiPanel;
  
  ScrollPaneWrapper(MidiPanel midiPanel, Component panel) {
    super(panel);
    this.midiPanel = midiPanel;
  }
  
  @Override
  public final void updateUI()
  {
    super.updateUI();
    setBorder(null);
  }
}
