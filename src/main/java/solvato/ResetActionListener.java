package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Builds the panels and shows the root panel when the headline button
 * is clicked.
 *
 */
final class ResetActionListener implements ActionListener {
  
  private LightControllerPanel panel;
  
  ResetActionListener(LightControllerPanel panel) {
    super();
    this.panel = panel;
  }
  
  public void actionPerformed(ActionEvent event) {
    // buildPanels runs first, so rootPanel exists even if the button is clicked before load.
    panel.buildPanels();
    panel.showController(panel.rootPanel);
  }
}
