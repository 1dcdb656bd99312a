/*
 * Passes each action event on to the panel's updatePanel, without reading the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateActionListener
  implements ActionListener {
  private BrowserPanel panel;

  UpdateActionListener(BrowserPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.updatePanel();
  }
}
