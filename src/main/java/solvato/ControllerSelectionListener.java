/*
 * Forwards each action event from the light controller combo box to the panel, which removes the
 * current editor and inserts the one created by the newly selected type.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerSelectionListener implements ActionListener {
  
  private LightControllerPanel panel;
  
  ControllerSelectionListener(LightControllerPanel panel) {
    super();
    this.panel = panel;
  }
  
  public void actionPerformed(ActionEvent event) {
    panel.showController((LightControllerType) panel.controllerCombo.getSelectedItem());
  }
}
