/*
 * Passes each action event on to the panel's refreshPanel, without reading the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener3 implements ActionListener
{
  private BrowserPanel panel;

  RefreshActionListener3(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    this.panel.refreshPanel();
  }
}
