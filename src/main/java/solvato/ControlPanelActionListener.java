/*
 * On a click, calls supportsEmbedding, refresh and then setEnabled(true), in that order, on the
 * controller that the given ControlPanel holds.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlPanelActionListener implements ActionListener {
   private ControlPanel panel;

   ControlPanelActionListener(ControlPanel panel) {
      this.panel=panel;
   }



   @Override
   public void actionPerformed (ActionEvent e) {
      panel.controller.supportsEmbedding();
      panel.controller.refresh();
      panel.controller.setEnabled(true);
   }
}
